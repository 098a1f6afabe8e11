/*
 * Hands a Bitmap to the implementer through onPictureTaken.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;

public interface PictureCallback {
    void onPictureTaken(Bitmap bitmap);
}
