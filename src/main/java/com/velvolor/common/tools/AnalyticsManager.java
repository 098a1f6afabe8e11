/*
 * Sends one SessionStart event per process, carrying the whole days elapsed since the first time
 * start ran; that first time is stored in KvStore.
 */
package com.velvolor.common.tools;

/**
 * Opens the analytics session of this process (once) and tracks it with the first-launch day.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private boolean started;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        // Together, the started flag and the synchronized method make every later call return at
        // once.
        if (started) {
            return;
        }
        started = true;
        long first = KvStore.getInstance().get("analytics_first_time", 0L);
        if (first == 0L) {
            first = System.currentTimeMillis();
            KvStore.getInstance().put("analytics_first_time", first);
        }
        // Integer division by a day in milliseconds rounds down: 36 hours after the first start
        // gives 1.
        long days = (System.currentTimeMillis() - first) / 86400000L;
        EventTracker.track("SessionStart", "days", String.valueOf(days));
    }
}
