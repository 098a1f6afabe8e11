/*
 * Resolves external storage locations and answers two questions about free space on the external
 * storage root. Its static state is built on first use of the class and needs AppContextHolder to
 * already hold a context, since both the prefix field and the static block call methods on the
 * context it returns.
 */
package com.velvolor.common.tools;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    /** The external storage's root directory. */
    public static String rootPath;

    /**
     * Evaluated before the static block, since static initializers run in textual order.
     */
    public static final String appNamePrefix = AppContextHolder.getContext().getResources().getString(R.string.app_name) + "-";

    static {
        String packageName = AppContextHolder.getContext().getPackageName();
        AppDirs.getDir(AppContextHolder.getContext(), "filter_plugin", true);
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String sysCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String basicVideoPath = getVideoDir() + File.separator + "basic_video_50.mp4";
        AppDirs.getDir(AppContextHolder.getContext(), "download", true);
        String[] imageExtensions = {"jpg", "jpeg", "gif", "png", "bmp"};
        String shareRootDir = Environment.getExternalStorageDirectory() + "/ZEROSMS/.goshare/";
    }

    public static boolean isExternalStorageUsable() {
        try {
            Environment.getExternalStorageDirectory().getUsableSpace();
            return true;
        } catch (SecurityException e) {
            // Only a SecurityException maps to false; any other exception from the call
            // propagates.
            return false;
        }
    }

    public static String getVideoDir() {
        return AppDirs.getDir(AppContextHolder.getContext(), "video", true);
    }

    public static boolean isLowStorage() {
        try {
            // Integer division to whole mebibytes: 52,428,799 bytes gives 49 and true, while
            // 52,428,800 gives exactly 50 and false; any exception reports storage as not low.
            return (Environment.getExternalStorageDirectory().getUsableSpace() / 1024) / 1024 < 50;
        } catch (Exception e) {
            return false;
        }
    }
}
