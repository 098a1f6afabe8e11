package com.velvolor.common.tools;

/**
 * A layer of a drawing.
 */
public interface BaseLayer {
}
