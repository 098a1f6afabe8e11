/*
 * Loading goes through NativeAd.showDp with sizes in dp. resume clears paused and attaches the
 * banner if a show was requested. pause only sets the flag, and destroy hands over to onDestroy.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;

/**
 * The banner of a scene (a NativeAd sized in dp); while paused a loaded banner waits to go in.
 */
public class BannerAd extends NativeAd {
    public BannerAd(Context context, String scene) {
        super(context, 0, 0L, scene, null, null);
    }

    public void load(Activity activity, int widthDp, int heightDp) {
        showDp(activity, widthDp, heightDp);
    }

    public void resume() {
        paused = false;
        if (showRequested) {
            attach();
        }
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        onDestroy();
    }
}
