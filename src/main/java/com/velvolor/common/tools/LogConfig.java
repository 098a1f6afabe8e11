/*
 * Immutable settings for FileLogger. The buffer, thread and flush values are only handed back
 * through getters, while file naming and cleanup run here. getLogFile works out the day name on
 * every call, so a new day gets a new file without any other state.
 */
package com.velvolor.common.tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where and how FileLogger writes: one file per day in dir (a new part once a file passes
 * maxFileSize), files older than keepPeriod deleted by runDelayedTask. FileLogger picks its own
 * level mask, so level is not kept.
 */
public class LogConfig {
    private final File dir;
    private final int maxFileSize;
    private final int bufferSize;
    private final String threadName;
    private final long flushInterval;
    private final int threadPriority;
    private final String fileSuffix;
    private final long keepPeriod;

    public LogConfig(File dir, int level, int maxFileSize, int bufferSize, String threadName,
                     long flushInterval, int threadPriority, String fileSuffix, long keepPeriod) {
        this.dir = dir;
        this.maxFileSize = maxFileSize;
        this.bufferSize = bufferSize;
        this.threadName = threadName;
        this.flushInterval = flushInterval;
        this.threadPriority = threadPriority;
        this.fileSuffix = fileSuffix;
        this.keepPeriod = keepPeriod;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    public long getFlushInterval() {
        return flushInterval;
    }

    /** Today's file, e.g. 2026-12-15.main.log, then 2026-12-15-1.main.log once that one is full. */
    public File getLogFile() {
        // The result of mkdirs is ignored; an existing directory is the normal case.
        dir.mkdirs();
        // Locale.US keeps the digits in the file name ASCII whatever the device locale is.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File file = new File(dir, day + fileSuffix);
        // File.length is 0 for a missing file, so the loop stops at the first part that is absent
        // or below maxFileSize. With maxFileSize 1000 and both the base file and the -1 file at
        // 1000 bytes, the -2 file is returned.
        for (int part = 1; file.length() >= maxFileSize; part++) {
            file = new File(dir, day + "-" + part + fileSuffix);
        }
        return file;
    }

    /** Deletes this logger's files older than the keep period. */
    public void runDelayedTask() {
        // listFiles returns null when dir is missing or is not a directory; there is nothing to
        // delete then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - keepPeriod;
        for (File f : files) {
            // Only names ending in fileSuffix are touched, so other files in dir survive. With a
            // keepPeriod of 7 days, files last written more than 7 days ago are removed. A failed
            // delete is ignored, and the file is checked again on the next run.
            if (f.getName().endsWith(fileSuffix) && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }
}
