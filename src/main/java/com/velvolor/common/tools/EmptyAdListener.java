/*
 * Gives each AdCallbacks method an empty body, so a subclass overrides only the ad events it cares
 * about, and an instance can be passed where a listener is required but no reaction is wanted.
 */
package com.velvolor.common.tools;

public class EmptyAdListener implements AdCallbacks {
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdOpenedEvent(AdEvent adEvent) {

    }

    @Override
    public void onAdOpenedWithMessage(AdEvent adEvent, String message) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClosedEvent(AdEvent adEvent) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClickedEvent(AdEvent adEvent) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdLoadedEvent(AdEvent adEvent) {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onAdExposed() {

    }

    @Override
    public void onAdExposedEvent(AdEvent adEvent) {

    }
}
