/*
 * Null or already recycled bitmaps are ignored; otherwise, when the target's put returns false,
 * this method recycles the bitmap itself.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;

/**
 * Hands a bitmap that is done with to a target; one the target will not keep is recycled.
 */
public final class ImageDeliverer {
    public static void deliver(Bitmap bitmap, ImageTarget target) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (!target.put(bitmap)) {
            bitmap.recycle();
        }
    }
}
