/*
 * Wraps the ad SDK's start-up as a singleton: init starts the SDK only while it has not reported a
 * successful start, and isReady reports that same flag.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Whether the Pangle SDK is started; init starts it with the app id of the ad config.
 */
public class AdSdkState {
    private static final AdSdkState INSTANCE = new AdSdkState();

    public static AdSdkState getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Calls after a successful start do nothing; before that, the app id is read from AdConfig
        // at the time of each call.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(AdConfig.getInstance().getAppId(AdConfig.SDK_PANGLE)).build());
        }
    }

    public boolean isReady() {
        return TTAdSdk.isInitSuccess();
    }
}
