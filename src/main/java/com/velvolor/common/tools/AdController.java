package com.velvolor.common.tools;

import android.view.ViewGroup;

/**
 * Extends AdHost; implementers also supply ad ids and named containers.
 */
public interface AdController extends AdHost {
    void onAdClose();
    void onAdUpdate(boolean adIn, boolean refreshed, String scene);
    
    int getAdState();
    int[] getAdIds();
    void loadAd(String contentUrl);
    void refreshAd();
    ViewGroup getAdContainer(String name);
}
