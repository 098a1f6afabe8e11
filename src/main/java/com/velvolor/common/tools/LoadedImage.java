package com.velvolor.common.tools;

/** An image an ImageSource has loaded. */
public interface LoadedImage {
}
