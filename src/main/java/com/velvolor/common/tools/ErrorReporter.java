/*
 * Logs a caught throwable at warning level, with its stack trace, under the tag "ErrorReporter".
 */
package com.velvolor.common.tools;

import android.util.Log;

/**
 * Reports a caught error with the place it happened (class and method codes).
 */
public final class ErrorReporter {

    public static void report(Throwable e, String where, String what) {
        Log.w("ErrorReporter", where + "." + what, e);
    }
}
