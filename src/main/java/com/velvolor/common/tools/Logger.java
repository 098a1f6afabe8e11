package com.velvolor.common.tools;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.util.Log;

/**
 * Logger whose tags are prefixed with {@code "WM-"}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class Logger {

    /**
     * Caps the tag text kept after "WM-". The full tag is then at most 23 characters, matching
     * Android's log tag length limit and the builder capacity below.
     */
    public static final int MAX_TAG_LENGTH = 20;

    public static Logger sLogger;

    /**
     * loggingLevel is not stored here; LogcatLogger keeps its own copy.
     */
    public Logger(int loggingLevel) {
    }

    /**
     * Sets a Logger. {@link Logger.LogcatLogger} is only used if no instances have been provided
     * otherwise. You can log your events to any custom implementation of this {@link Logger} class
     * by initializing and setting it here.
     *
     * @param logger an instance of a {@link Logger}
     */
    public static synchronized void setLogger(Logger logger) {
        sLogger = logger;
    }

    /**
     * Gets the formatted log tag.
     *
     * @param tag the original tag
     * @return the formatted tag with a {@code "WM-"} prefix appended; truncated to the maximum
     * length for a log tag
     */
    public static String formatTag(@NonNull String tag) {
        int length = tag.length();
        StringBuilder logTagBuilder = new StringBuilder(23);
        logTagBuilder.append("WM-");
        // For example, a 25-character tag keeps its first 20 characters, giving "WM-" plus 20,
        // which is 23.
        if (length >= MAX_TAG_LENGTH) {
            logTagBuilder.append(tag.substring(0, MAX_TAG_LENGTH));
        } else {
            logTagBuilder.append(tag);
        }
        return logTagBuilder.toString();
    }

    /**
     * The level and type bits (e.g. 2 = debug, 0x10000 = flow) that isLoggable lets through; none by
     * default.
     */
    public static volatile int sLoggableMask;

    public static boolean isLoggable(int mask) {
        return (sLoggableMask & mask) == mask;
    }

    public static void debug(String tag, String format, String arg) {
        getLogger().d(tag, String.format(format, arg));
    }

    /**
     * Lazily falls back to a DEBUG-level LogcatLogger if none was set. It is synchronized with
     * setLogger so both agree on one instance.
     */
    public static synchronized Logger getLogger() {
        if (sLogger == null) {
            sLogger = new LogcatLogger(Log.DEBUG);
        }

        return sLogger;
    }

    public abstract void d(String tag, String msg, Throwable... throwable);

    public abstract void e(String tag, String msg, Throwable... throwable);

    public abstract void w(String tag, String msg, Throwable... throwable);

    public abstract void i(String tag, String msg, Throwable... throwable);

    public abstract void v(String tag, String msg, Throwable... throwable);

    public static class LogcatLogger extends Logger {

        public int mLoggingLevel;

        public LogcatLogger(int loggingLevel) {
            super(loggingLevel);
            mLoggingLevel = loggingLevel;
        }

        @SuppressWarnings("all")
        @Override
        public void v(String tag, String msg, Throwable... throwable) {
            // A call logs only when the configured level is at or below its own. At the default
            // DEBUG level, v calls are dropped.
            if (mLoggingLevel <= Log.VERBOSE) {
                // Only the first throwable is passed on and any extra ones are ignored. A null or
                // empty array logs the message alone.
                if (throwable != null && throwable.length >= 1) {
                    Log.v(tag, msg, throwable[0]);
                } else {
                    Log.v(tag, msg);
                }
            }
        }

        @SuppressWarnings("all")
        @Override
        public void d(String tag, String msg, Throwable... throwable) {
            if (mLoggingLevel <= Log.DEBUG) {
                if (throwable != null && throwable.length >= 1) {
                    Log.d(tag, msg, throwable[0]);
                } else {
                    Log.d(tag, msg);
                }
            }
        }

        @Override
        public void i(String tag, String msg, Throwable... throwable) {
            if (mLoggingLevel <= Log.INFO) {
                if (throwable != null && throwable.length >= 1) {
                    Log.i(tag, msg, throwable[0]);
                } else {
                    Log.i(tag, msg);
                }
            }
        }

        @Override
        public void w(String tag, String msg, Throwable... throwable) {
            if (mLoggingLevel <= Log.WARN) {
                if (throwable != null && throwable.length >= 1) {
                    Log.w(tag, msg, throwable[0]);
                } else {
                    Log.w(tag, msg);
                }
            }
        }

        @Override
        public void e(String tag, String msg, Throwable... throwable) {
            if (mLoggingLevel <= Log.ERROR) {
                if (throwable != null && throwable.length >= 1) {
                    Log.e(tag, msg, throwable[0]);
                } else {
                    Log.e(tag, msg);
                }
            }
        }
    }
}
