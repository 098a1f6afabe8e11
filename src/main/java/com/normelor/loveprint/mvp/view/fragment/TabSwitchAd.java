/*
 * Wraps FullScreenAd for tab switches and remembers which tab the ad belongs to; callers use
 * tryShow, then destroy.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.app.Activity;

import com.velvolor.common.tools.FullScreenAd;
import com.velvolor.common.tools.UiTask;

/**
 * The full-screen ad shown when the user switches to a tab of the home screen.
 */
public class TabSwitchAd extends FullScreenAd {
    public final String tab;

    public TabSwitchAd(Activity activity, long position, String scene, String tab) {
        super(activity, position, scene, null);
        this.tab = tab;
    }

    /** Shows the ad if it is (or loads) ready; true when shown, the task then running on close. */
    public boolean tryShow(Activity activity, UiTask task) {
        preload(activity);
        // When the ad is not ready, show is never called and false is returned. The task is not
        // run here, so the caller must carry on itself.
        return isReady(activity) && show(activity, task);
    }

    public void destroy() {
        onDestroy();
    }
}
