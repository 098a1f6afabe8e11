/*
 * Parses the text as a whole number and formats it in Locale.US, so the decimal separator is
 * always a dot.
 */
package com.velvolor.common.tools;

import java.util.Locale;

/**
 * Formats play/listen counts for display: below 10000 as they are, then in 万 and 亿 with one
 * decimal (12345 gives 1.2万).
 */
public class CountFormatter {

    public static String format(String count) {
        long n;
        try {
            n = Long.parseLong(count.trim());
        } catch (RuntimeException e) {
            // Text that is not a whole number comes back unchanged, and null input returns null.
            return count;
        }
        if (n < 10000L) {
            return String.valueOf(n);
        }
        if (n < 100000000L) {
            return String.format(Locale.US, "%.1f万", n / 10000.0);
        }
        return String.format(Locale.US, "%.1f亿", n / 100000000.0);
    }
}
