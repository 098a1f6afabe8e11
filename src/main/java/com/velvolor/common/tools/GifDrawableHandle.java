package com.velvolor.common.tools;

/** A GIF drawable made by GifDrawableFactory (Sketch's SketchGifDrawable): the image an ImageSource loads. */
public interface GifDrawableHandle extends LoadedImage {
}
