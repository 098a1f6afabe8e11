/*
 * Static logging entry points plus a public DEBUG switch that starts false; no method reads that
 * switch.
 */
package com.velvolor.common.tools;

// Logging is disabled; every method is a no-op.
public final class DebugLog {
    public static boolean DEBUG = false;
    
    
    public static void log() {
    }

    public static void log(String message) {
    }

    public static void log(String message, Object arg) {
    }

    public static void logWithArg(String message, Object arg) {
    }

    public static void logWithArgs(String message, Object arg1, Object arg2, Object arg3) {
    }
}
