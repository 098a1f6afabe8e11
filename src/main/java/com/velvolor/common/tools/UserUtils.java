/*
 * Compares the package's first install time with the current clock against a fixed 24-hour window.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A new user is one whose install is less than a day old.
 */
public final class UserUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static boolean isNewUser(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // E.g. an install 23 hours ago gives true and one 25 hours ago false; a clock set
            // before the install time also gives true, since the difference is negative.
            return System.currentTimeMillis() - installed < DAY_MS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
