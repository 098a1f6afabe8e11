package com.velvolor.common.tools;

/**
 * A request for a bitmap.
 */
public interface BitmapRequest {
}
