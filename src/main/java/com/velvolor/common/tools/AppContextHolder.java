/*
 * Stores one Context in a static field. getContext returns null until init has run, and a later
 * init replaces the stored context.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * The application context, set once when the app starts (ContextArg is the same holder).
 */
public class AppContextHolder {
    private static Context context;

    protected AppContextHolder() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
