package com.velvolor.common.tools;

public interface AdEventListener extends AdEvents {
    /**
     * Each callback receives a text argument. These three are added to AdEvents.
     */
    void onAdLoad(String text);
    void onAdError(String text);
    void onAdClosed(String text);
}
