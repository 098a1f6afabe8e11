package com.velvolor.common.tools;

/** The bitmap pool a GIF drawable is made with (Sketch's BitmapPool). */
public interface RequestCacheManager {
}
