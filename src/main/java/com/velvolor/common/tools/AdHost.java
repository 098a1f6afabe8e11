/*
 * Extends AdCallback with where a screen places ads and the update, close and load events it
 * receives; only onAdLoad has a default, and it does nothing.
 */
package com.velvolor.common.tools;

import android.view.ViewGroup;

/**
 * A screen that holds ads: where its ad views go (container, gravity and margins: {gravity, left,
 * top, right, bottom} in dp) and what it hears of them.
 */
public interface AdHost extends AdCallback {
    int[] getAdIds();

    ViewGroup getAdContainer(String scene);

    void onAdUpdate(boolean adIn, boolean refreshed, String scene);

    void onAdClose();

    default void onAdLoad(String scene) {
    }
}
