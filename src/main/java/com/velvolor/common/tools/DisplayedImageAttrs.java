/*
 * Carries the decoded image's mime type and pixel size in final public fields set once in the
 * constructor.
 */
package com.velvolor.common.tools;

/**
 * What was decoded for a display (Sketch's ImageAttrs): the image's mime type and size.
 */
public class DisplayedImageAttrs {
    public final String mimeType;
    public final int width;
    public final int height;

    public DisplayedImageAttrs(String mimeType, int width, int height) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }
}
