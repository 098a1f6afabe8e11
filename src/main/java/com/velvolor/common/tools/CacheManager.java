/*
 * Holds one shared instance. Its trim walks the cache directory of the context from
 * AppContextHolder and sums every file's size. It then deletes files oldest first until the total
 * is at most MAX_BYTES. Only files are deleted; directories stay even when emptied.
 */
package com.velvolor.common.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the app's cache directory under 50 MB: trim deletes the oldest files past that size.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    /**
     * 50 MiB, which is 52,428,800 bytes.
     */
    static final long MAX_BYTES = 50L * 1024 * 1024;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void trim() {
        List<File> files = new ArrayList<>();
        collect(AppContextHolder.getContext().getCacheDir(), files);
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // The loop stops once the total falls to the limit. With 60 MB, deleting an oldest file of
        // 8 MB and then one of 5 MB leaves 47 MB. A failed delete leaves the total unchanged and
        // the loop moves on to the next file.
        for (int i = 0; i < files.size() && total > MAX_BYTES; i++) {
            long size = files.get(i).length();
            if (files.get(i).delete()) {
                total -= size;
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        // A null or unlistable directory adds nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                out.add(f);
            }
        }
    }
}
