/*
 * A reward-kind FullScreenAd built from a fragment's context; unlock preloads when no ad is ready,
 * checks readiness again and only then shows the ad with the task, otherwise it toasts and returns
 * false.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The reward video that unlocks a voice of the speech assistant.
 */
public class UnlockDialectHelper extends FullScreenAd {

    public UnlockDialectHelper(Fragment fragment, long position, String scene, Object extra) {
        // Takes the context from the fragment, so construct this while the fragment is attached to
        // get a non-null context.
        super(fragment.getContext(), position, scene, extra, AdFactory.KIND_REWARD);
    }

    public UnlockConfig.DialectConfig getCurrentConfig() {
        return UnlockConfig.get().getDialectConfig();
    }

    /**
     * Shows the reward video; the task runs when it is over. False (and a toast) when no video
     * could be loaded, so the voice stays locked.
     */
    public boolean unlock(Activity activity, DelayedTask task) {
        if (!isReady(activity)) {
            preload(activity);
        }
        // Checked again because preload may have made an ad ready; if not, show is never called
        // and the task does not run from here.
        if (!isReady(activity)) {
            ToastHelper.show("视频还没准备好，请稍后再试");
            return false;
        }
        return show(activity, task);
    }
}
