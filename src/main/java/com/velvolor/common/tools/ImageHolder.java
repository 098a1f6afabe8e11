package com.velvolor.common.tools;

/**
 * Holds the image a zoom controller works on.
 */
public interface ImageHolder {
}
