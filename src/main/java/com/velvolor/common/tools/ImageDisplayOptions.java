/*
 * Declares no members of its own; the constructor passes mime type, width and height straight to
 * DisplayedImageAttrs.
 */
package com.velvolor.common.tools;

/** The decoded image's attributes a GIF drawable is made with (Sketch's ImageAttrs). */
public class ImageDisplayOptions extends DisplayedImageAttrs implements DisplayOptions {
    public ImageDisplayOptions(String mimeType, int width, int height) {
        super(mimeType, width, height);
    }
}
