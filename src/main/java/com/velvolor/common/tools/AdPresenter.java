/*
 * Forwards each call unchanged to its FullScreenAd counterpart. The constructor reads the
 * fragment's context once, at construction, so the fragment needs a context at that moment;
 * position, scene and extra pass straight through.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * FullScreenAd held by a fragment, under the method names the ringtone tab uses.
 */
public class AdPresenter extends FullScreenAd {
    public AdPresenter(Fragment fragment, long position, String scene, Object extra) {
        super(fragment.getContext(), position, scene, extra);
    }

    public void preloadAd(Activity activity) {
        preload(activity);
    }

    public boolean isAdReady(Activity activity) {
        return isReady(activity);
    }

    public boolean showAd(Activity activity, AdTask task) {
        return show(activity, task);
    }
}
