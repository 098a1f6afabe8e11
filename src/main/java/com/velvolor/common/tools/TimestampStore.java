/*
 * Wraps a single long in PrefsStore under "ad_config_time"; both methods go straight to PrefsStore
 * with no caching of their own.
 */
package com.velvolor.common.tools;

/**
 * When the ad config was last fetched (set by ConfigRequest).
 */
public class TimestampStore {
    private static final TimestampStore INSTANCE = new TimestampStore();

    public static TimestampStore getInstance() {
        return INSTANCE;
    }

    public long getTimestamp() {
        // Gives 0 until the first setTimestamp, so a caller measuring age against now sees a very
        // old fetch.
        return PrefsStore.getInstance().getLong("ad_config_time", 0L);
    }

    public void setTimestamp(long time) {
        PrefsStore.getInstance().putLong("ad_config_time", time);
    }
}
