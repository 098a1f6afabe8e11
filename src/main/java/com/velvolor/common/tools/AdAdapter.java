package com.velvolor.common.tools;

import android.app.Activity;

/**
 * ShowableAd under its other name: show is show2, and the ad says how long it stays valid.
 */
public interface AdAdapter extends ShowableAd {
    void show(Activity activity);

    long getAdValidPeriod();

    @Override
    default void show2(Activity activity) {
        show(activity);
    }
}
