/*
 * Single-method interface that renders a new Bitmap from a BitmapRequest.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;

public interface BitmapSource {
    /**
     * 获取新的图片
     */
    Bitmap renderBitmap(BitmapRequest bitmapRequest);
}
