/*
 * showToast defaults to ToastHelper, while the load start and end hooks do nothing unless
 * overridden.
 */
package com.velvolor.common.tools;

/**
 * What a presenter may ask of its screen while it loads.
 */
public interface AdEvents {
    default void showToast(String msg) {
        ToastHelper.show(msg);
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }
}
