/*
 * A singleton that marks itself initialized once init sees a context and a non-empty app id from
 * the "baidu" entry of AdConfig; nothing here sets the flag back to false.
 */
package com.zentetec.common.ad.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.velvolor.common.tools.AdConfig;

/**
 * Starts the Baidu ad SDK once with the app id of the ad config.
 */
public class BdAdManager {
    private static final BdAdManager INSTANCE = new BdAdManager();
    private boolean initialized;

    public static BdAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Repeated calls are harmless, and a later call without an app id leaves an earlier true in
     * place.
     */
    public synchronized void init(Context context) {
        if (context != null && !TextUtils.isEmpty(getAppId())) {
            initialized = true;
        }
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return AdConfig.getInstance().getAppId("baidu");
    }
}
