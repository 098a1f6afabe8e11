/*
 * A singleton starts one task on a non-UI thread that does the upkeep and then reschedules itself
 * after each PERIOD.
 */
package com.velvolor.common.tools;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * The app's periodic upkeep while the process lives: every six hours the cache is trimmed and
 * the configurations are reloaded.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    /**
     * 6 × 3600 × 1000 = 21,600,000 ms.
     */
    static final long PERIOD = 6 * 3600 * 1000L;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            CacheManager.getInstance().trim();
            ConfigManager.getInstance().start();
            // Rescheduling comes after the work, so an exception thrown by trim or start ends the
            // cycle.
            ThreadPool.runOnNonUIThread(this, PERIOD);
        }
    };

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * The synchronized flag turns later calls into no-ops, and the first run waits a full PERIOD.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            ThreadPool.runOnNonUIThread(tick, PERIOD);
        }
    }
}
