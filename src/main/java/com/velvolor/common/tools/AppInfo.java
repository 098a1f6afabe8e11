/*
 * Reads the package name from AppContextHolder's context, so AppContextHolder.init must run first.
 */
package com.velvolor.common.tools;

/**
 * The app's own identity.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }
}
