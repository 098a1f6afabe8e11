/*
 * Measures and empties the internal and external cache directories by recursive walks. A missing
 * external directory (null) counts as 0 bytes and is skipped when clearing.
 */
package com.velvolor.common.tools;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: the internal and the external cache directories.
 */
public class CacheUtils {

    public static long getCacheSize(Context context) {
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    /**
     * Deletes everything inside both cache directories; the directories stay.
     */
    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles is null for a plain file or for a directory that cannot be listed; either one
        // counts by its own length.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Contents are cleared first, so each subdirectory is empty when it is deleted.
            clear(child);
            child.delete();
        }
    }
}
