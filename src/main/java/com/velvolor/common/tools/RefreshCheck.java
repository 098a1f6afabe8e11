/*
 * Answers whether the active network is connected. A missing context, service or active network
 * counts as offline, so the answer is then false.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * After a network change: refresh the ad config only once the phone is online.
 */
public final class RefreshCheck {
    public static boolean shouldRefresh() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
