/*
 * Formats milliseconds as text for the statistics.
 */
package com.velvolor.common.tools;

import java.util.Locale;

/**
 * Play time for the ad statistics, in seconds with one decimal (e.g. 15230 ms gives "15.2").
 */
public final class DurationFormatter {
    public static String format(long millis) {
        // Locale.US keeps a dot as the decimal mark on locales that write a comma.
        return String.format(Locale.US, "%.1f", millis / 1000.0);
    }
}
