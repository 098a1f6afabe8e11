/*
 * Gives the screen width in dp from the app context's display metrics.
 */
package com.velvolor.common.tools;

import android.util.DisplayMetrics;

/**
 * The screen's size in dp.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidthDp() {
        DisplayMetrics m = AppContextHolder.getContext().getResources().getDisplayMetrics();
        // For example, 1080 px at density 2.75 is 392.7, which rounds to 393.
        return Math.round(m.widthPixels / m.density);
    }
}
