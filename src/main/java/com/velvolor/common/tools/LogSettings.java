/*
 * Fixed values behind one shared instance; the retention time is 7 × 24 × 60 × 60 × 1000 =
 * 604,800,000 milliseconds.
 */
package com.velvolor.common.tools;

/**
 * What LogUtil's file log keeps: the level mask (all levels) and how long log files stay (7 days).
 */
public final class LogSettings {
    private static final LogSettings INSTANCE = new LogSettings();

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    public int getLogLevel() {
        return 63;
    }

    public long getRetentionTime() {
        return 7L * 24 * 60 * 60 * 1000;
    }
}
