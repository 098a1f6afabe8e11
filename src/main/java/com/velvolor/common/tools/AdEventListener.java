package com.velvolor.common.tools;

public interface AdEventListener extends AdEvents {
    /**
     * Each callback receives the ad's scene. These three are added to AdEvents.
     */
    void onAdLoad(String scene);
    void onAdError(String scene);
    void onAdClosed(String scene);
}
