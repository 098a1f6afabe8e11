/*
 * Reads the app name, version name and version code through PackageManager, and classifies the
 * active network; an unknown package yields empty text.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App and network facts for request headers; "" when unknown.
 */
public final class DeviceUtils {

    public static String getAppName(Context context) {
        // The label is a CharSequence; String.valueOf turns it into plain text.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int, so 12 becomes "12".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** WIFI, MOBILE (any other connection) or NONE. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, including Ethernet, reports MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // NameNotFoundException and other failures give null, which the callers turn into
            // empty text.
            return null;
        }
    }
}
