/*
 * Gives NativeAd's show and load the names the player page calls: updatePosition shows the ad at
 * the given width and height, and refresh loads it again.
 */
package com.velvolor.common.tools;

import android.app.Activity;

/**
 * NativeAd under the names the player page uses.
 */
public class NativeAdManager extends NativeAd {
    public NativeAdManager(Activity activity, int style, long position, String scene, Object extra, Object extra2) {
        super(activity, style, position, scene, extra, extra2);
    }

    public void updatePosition(Activity activity, int width, int height) {
        show(activity, width, height);
    }

    public void refresh() {
        load();
    }
}
