/*
 * Two helpers: one compares a time with local midnight, the other formats durations in UTC.
 */
package com.velvolor.common.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * True when the time (ms) lies before the start of today.
     */
    public static boolean isBeforeToday(long time) {
        // Midnight is taken in the device's default zone. At 09:00, a time of 23:59 yesterday
        // counts as before today, while 00:00 today does not.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return time < c.getTimeInMillis();
    }

    /**
     * Formats a duration in ms with the pattern, e.g. "mm:ss" gives 01:05 for 65000 (counted in
     * UTC, so the zone's offset does not shift it).
     */
    public static String format(String pattern, long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Example: "HH:mm:ss" with 3,725,000 ms gives 01:02:05; a duration of a day or more wraps
        // around with HH.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }
}
