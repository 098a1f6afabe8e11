/*
 * Each start reads the stored launch count, adds one, saves the result and sends a SplashStart
 * event carrying the new count.
 */
package com.velvolor.common.tools;

/**
 * The start sequence after the first launch: counts the launches that ran it (KvStore
 * "splash_count") and tracks each one.
 */
public final class SplashHelper {
    private static final SplashHelper INSTANCE = new SplashHelper();

    private SplashHelper() {
    }

    public static SplashHelper getInstance() {
        return INSTANCE;
    }

    public void start() {
        // The default of 0 makes the first run store and report 1.
        int count = KvStore.getInstance().get("splash_count", 0) + 1;
        KvStore.getInstance().put("splash_count", count);
        EventTracker.track("SplashStart", "count", String.valueOf(count));
    }
}
