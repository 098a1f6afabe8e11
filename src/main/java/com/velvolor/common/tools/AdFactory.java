/*
 * Its first getInstance call hands the package name to AdConfigManager.setConfigKey, which starts
 * the config fetch; every getInstance call then reruns startSdks. The create methods build ad
 * objects from the application context, and createLoader picks the wrapper class by the SDK string
 * from AdConfig.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.zentetec.common.ad.baidu.BdAdManager;

/**
 * Makes the ads: the SDK wrapper named by the ad config, the reward video and banner of a scene.
 * Its first use starts fetching the ad config; each use starts the SDKs whose app ids are known.
 */
public class AdFactory {
    public static final String KIND_REWARD = "reward";
    public static final String KIND_FULLSCREEN = "fullscreen";
    public static final String KIND_EXPRESS = "express";
    private static AdFactory instance;

    /**
     * Synchronized so that two first callers cannot create two factories or call setConfigKey
     * twice.
     */
    public static synchronized AdFactory getInstance() {
        if (instance == null) {
            instance = new AdFactory();
            Context context = AppContextHolder.getContext();
            // Without a context the key is an empty string rather than null.
            AdConfigManager.getInstance().setConfigKey(context == null ? "" : context.getPackageName());
        }
        instance.startSdks();
        return instance;
    }

    private void startSdks() {
        Context context = AppContextHolder.getContext();
        // Without a context, SDK startup is skipped for this call and retried on the next
        // getInstance.
        if (context != null) {
            BdAdManager.getInstance().init(context);
            AdSdkState.getInstance().init(context);
        }
    }

    public FullScreenAd createRewardAd(String scene) {
        // A reward ad always gets position 0, no extra object and KIND_REWARD.
        return new FullScreenAd(AppContextHolder.getContext(), 0L, scene, null, KIND_REWARD);
    }

    public BannerAd createBannerAd(String scene) {
        return new BannerAd(AppContextHolder.getContext(), scene);
    }

    /** The full-screen wrapper of an SDK: "baidu" full-screen video, "gdt" reward video. */
    public AdBase createLoader(Context context, String sdk) {
        if (AdConfig.SDK_BAIDU.equals(sdk)) {
            return new BaiduFullScreenAd(context.getApplicationContext());
        }
        if (AdConfig.SDK_GDT.equals(sdk)) {
            return new RewardVideoAdapter(context.getApplicationContext());
        }
        // Any other SDK name, including SDK_PANGLE, gives null, so callers must check for it.
        return null;
    }
}
