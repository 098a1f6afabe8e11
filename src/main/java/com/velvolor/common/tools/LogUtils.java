/*
 * Static wrapper that passes each debug line straight to android.util.Log without filtering.
 */
package com.velvolor.common.tools;

import android.util.Log;

/**
 * Debug log lines.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
