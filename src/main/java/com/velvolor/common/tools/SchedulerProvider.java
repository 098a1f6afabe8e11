/*
 * One shared provider hands out the UI scheduler and the background scheduler, so callers get both
 * through getInstance instead of calling UiSchedulers and BackgroundSchedulers themselves.
 */
package com.velvolor.common.tools;

import io.reactivex.Scheduler;

/**
 * The main-thread and background schedulers as one provider.
 */
public class SchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public Scheduler mainThread() {
        return UiSchedulers.mainThread();
    }

    public Scheduler io() {
        return BackgroundSchedulers.background();
    }
}
