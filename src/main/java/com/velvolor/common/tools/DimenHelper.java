/*
 * Converts a dimension resource to whole pixels, and returns 0 for id 0 without touching
 * resources.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * Dimension resources in pixels (0 for no resource).
 */
public final class DimenHelper {
    private DimenHelper() {
    }

    public static int getDimenPx(Context context, int resId) {
        return resId == 0 ? 0 : context.getResources().getDimensionPixelSize(resId);
    }
}
