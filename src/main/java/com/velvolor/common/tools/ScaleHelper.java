/*
 * Static helpers over the current display metrics. Only getScale and getHeightParam use the factor
 * stored by init, and the overloads without a context use AppContextHolder's context.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

/**
 * Sizes from dp/sp and the screen, with the app's scale factor (init; 1 by default) applied to
 * getScale.
 */
public final class ScaleHelper {
    private static float scale = 1.0f;

    private ScaleHelper() {
    }

    public static void init(Context context, float factor) {
        // The context is not read; the factor stays until the next init.
        scale = factor;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel: 1.5 dp at density 3 gives 4.5, which is returned as 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(AppContextHolder.getContext(), dp);
    }

    public static float sp2px(Context context, float sp) {
        // Left unrounded; applyDimension applies the user's font scale as well as the density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(AppContextHolder.getContext());
    }

    /** The screen width in pixels times the scale factor. */
    public static int getScale() {
        // For example, 1080 pixels at factor 0.5 gives 540.
        return Math.round(getScreenWidth() * scale);
    }

    /** Popups span the screen's width. */
    public static int getWidthParam() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** A popup's height without the status bar (getBarHeightRes): the screen's height, scaled as getScale. */
    public static int getHeightParam() {
        // heightPixels times the factor, so 2340 at factor 1 stays 2340.
        return Math.round(metrics(AppContextHolder.getContext()).heightPixels * scale);
    }

    /** The dimension resource of the system's status bar height. */
    public static int getBarHeightRes() {
        // An id, not a size: it must go through getDimensionPixelSize, and it is 0 when the system
        // defines no such resource.
        return AppContextHolder.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
    }
}
