package com.normelor.loveprint.mvp.view.fragment;

/**
 * Another name of the analytics sink com.velvolor.common.tools.EventTracker.
 */
public final class EventTracker extends com.velvolor.common.tools.EventTracker {
    private EventTracker() {
    }
}
