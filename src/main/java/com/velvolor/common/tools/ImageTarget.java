/*
 * ImageDeliverer recycles any bitmap for which put returns false.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;

/**
 * Takes bitmaps that are no longer shown, to use them again; answers false when it will not keep
 * one.
 */
public interface ImageTarget {
    boolean put(Bitmap bitmap);
}
