// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.TTAdSdk: started with an app id, it hands
// out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdManager manager;

    public static synchronized void init(Context context, TTAdConfig config) {
        if (manager == null && config != null && !TextUtils.isEmpty(config.appId)) {
            manager = new TTAdManager();
        }
    }

    public static synchronized boolean isInitSuccess() {
        return manager != null;
    }

    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
