/*
 * Declares the listener contract for ad lifecycle notifications: open, close, click, load,
 * failure, render success, video skip and completion, and exposure, with several also offered in a
 * variant taking an AdEvent.
 */
package com.velvolor.common.tools;

public interface AdCallbacks {

    public void onAdOpened();

    public void onAdOpenedEvent(AdEvent event);

    /**
     * Only the opened notification carries a text message alongside its event.
     */
    public void onAdOpenedWithMessage(AdEvent event, String message);

    public void onAdClosed();


    public void onAdClosedEvent(AdEvent event);

    public void onAdClicked();

    public void onAdClickedEvent(AdEvent event);

    public void onAdLoaded();

    public void onAdLoadedEvent(AdEvent event);

    public void onAdFailed();

    public void onRenderSuccess();

    public void onSkippedVideo();

    public void onVideoComplete();

    public void onAdExposed();

    public void onAdExposedEvent(AdEvent event);

}
