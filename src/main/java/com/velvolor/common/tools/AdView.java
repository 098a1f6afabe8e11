/*
 * Forwards its constructor arguments to NativeAd unchanged and maps showAd to show and reload to
 * load, adding no state of its own.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;

/**
 * NativeAd under the names the exit-retention dialog uses.
 */
public class AdView extends NativeAd {
    public AdView(Context context, int style, long position, String scene, Object extra, Object extra2) {
        super(context, style, position, scene, extra, extra2);
    }

    public void showAd(Activity activity, int width, int height) {
        show(activity, width, height);
    }

    public void reload() {
        load();
    }
}
