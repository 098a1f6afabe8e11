/*
 * Resolves a named subdirectory of the external files directory, or of the internal one when that
 * is null, and returns its absolute path.
 */
package com.velvolor.common.tools;

import android.content.Context;

import java.io.File;

/**
 * The app's named directories under its own external files directory (internal files when there
 * is no external storage).
 */
public final class AppDirs {
    private AppDirs() {
    }

    /** The directory's path; with create, the directory is made when missing. */
    public static String getDir(Context context, String name, boolean create) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (create && !dir.exists()) {
            // Without create, the path is returned whether or not the directory exists.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
