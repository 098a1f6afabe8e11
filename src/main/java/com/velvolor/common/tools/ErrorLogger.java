/*
 * Writes error-level log lines.
 */
package com.velvolor.common.tools;

import android.util.Log;

/**
 * Error lines in the log.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(msg));
    }
}
