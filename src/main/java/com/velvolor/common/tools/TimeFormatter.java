/*
 * Formats the current time with the caller's SimpleDateFormat pattern in the default locale,
 * building a new formatter on every call.
 */
package com.velvolor.common.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    public static String formatCurrentDate(String timePattern){
        SimpleDateFormat sdf = new SimpleDateFormat(timePattern, Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }
}
