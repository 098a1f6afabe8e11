/*
 * Both events default to doing nothing, so an implementer overrides only the ones it uses.
 */
package com.velvolor.common.tools;

/**
 * What an ad tells the screen it belongs to; a screen overrides the events it needs.
 */
public interface AdCallback {
    default void onAdShow() {
    }

    default void onAdClosed() {
    }
}
