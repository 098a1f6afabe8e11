/*
 * Reads the density from the system Resources rather than from an app Context.
 */
package com.velvolor.common.tools;

import android.content.res.Resources;

/**
 * Sizes of the screen the animation is drawn on.
 */
public final class Utils {
    /**
     * Pixels per density-independent pixel.
     */
    public static float dpScale() {
        // Density is dpi over 160, e.g. 3.0 at 480 dpi, so 10 dp is 30 px.
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
