/*
 * Formats a millisecond time with a pattern, in the default locale and time zone.
 */
package com.velvolor.common.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormat {

    public static String format(long time, String pattern) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
