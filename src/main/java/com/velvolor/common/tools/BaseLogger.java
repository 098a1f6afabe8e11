/*
 * Subclasses implement log. write filters each record by the enable flag and the level mask, then
 * stamps the current thread and time before calling log.
 */
package com.velvolor.common.tools;

/**
 * A log destination that takes records whose level bit is in its level mask (v=1, d=2, i=4, w=8,
 * e=16, a=32).
 */
public abstract class BaseLogger {
    private final int level;
    private final boolean enable;
    private final LogFormatter formatter;

    public BaseLogger(int level, boolean enable, LogFormatter formatter) {
        this.level = level;
        this.enable = enable;
        this.formatter = formatter;
    }

    public abstract void log(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr);

    public void write(int level, String tag, String msg, Throwable tr) {
        // A level is one bit: a mask of 24 (w plus e) accepts levels 8 and 16 and drops level 4.
        if (enable && (this.level & level) != 0) {
            log(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        }
    }

    public LogFormatter getFormatter() {
        return formatter;
    }
}
