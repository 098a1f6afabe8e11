package com.velvolor.common.tools;

/** The options an ImageSource loads an image with. */
public interface DisplayOptions {
}
