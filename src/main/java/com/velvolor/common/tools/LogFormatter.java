/*
 * Formats one record per call with no shared mutable state. DEFAULT can therefore be used from any
 * thread, because each call builds its own SimpleDateFormat, which is not thread-safe.
 */
package com.velvolor.common.tools;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a log record into one line: time, level letter/tag, [thread], message and stack trace.
 */
public class LogFormatter {
    public static final LogFormatter DEFAULT = new LogFormatter();

    public String format(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        StringBuilder sb = new StringBuilder(64);
        // Level 2, tag Net, thread main and message ok give the timestamp followed by " D/Net
        // [main] ok"; a null thread prints N/A.
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timestamp)))
                .append(' ').append(levelLetter(level)).append('/').append(tag)
                .append(" [").append(thread == null ? "N/A" : thread.getName()).append("] ")
                .append(msg);
        if (tr != null) {
            sb.append('\n').append(Log.getStackTraceString(tr));
        }
        return sb.append('\n').toString();
    }

    /**
     * Only the single-bit values 1, 2, 4, 8 and 16 have their own letters; any other level,
     * including combined bits, prints A.
     */
    private static char levelLetter(int level) {
        switch (level) {
            case 1: return 'V';
            case 2: return 'D';
            case 4: return 'I';
            case 8: return 'W';
            case 16: return 'E';
            default: return 'A';
        }
    }
}
