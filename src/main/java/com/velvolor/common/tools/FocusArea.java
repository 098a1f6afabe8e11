/*
 * A plain mutable holder with no checks; callers set and read the seven fields directly.
 */
package com.velvolor.common.tools;

/**
 * The part of the preview in use, as fractions of its width and height.
 */
public class FocusArea {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float offsetX;
    public float offsetY;
    public float scale;
}
