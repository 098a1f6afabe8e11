/*
 * An immutable pair of a face rectangle and its skin-pixel share, both fixed at construction; the
 * Rect is stored as given.
 */
package com.velvolor.common.tools;

import android.graphics.Rect;

/**
 * A face FaceDetector found: its bounds in the bitmap and the share of skin pixels inside them.
 */
public class DetectedFace {
    public final Rect bounds;
    public final float skinShare;

    public DetectedFace(Rect bounds, float skinShare) {
        this.bounds = bounds;
        this.skinShare = skinShare;
    }
}
