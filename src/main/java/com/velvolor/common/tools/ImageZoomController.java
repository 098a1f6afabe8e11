/*
 * Contract for a zoomable image controller: apply an image with a scale type and factor, read the
 * scales and matrix values, and reset.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.widget.ImageView;

public interface ImageZoomController {
    void applyImage(Context context, ImageHolder imageHolder, ImageView.ScaleType scaleType, float scaleFactor, boolean boolValue);

    float getMaxScale();

    float getMinScale();

    float[] getMatrixValues();

    void reset();

    float getScale();
}
