package com.velvolor.common.tools;

/**
 * The style a shape is drawn with.
 */
public interface ShapeStyle {
}
