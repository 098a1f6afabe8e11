/*
 * Subclasses name the event and send it. They also supply the retry intervals, timeout and retry
 * decision that the code running the task reads. The config is fixed at construction.
 */
package com.velvolor.common.tools;

/**
 * A task that sends an event and may retry after given intervals.
 */
public abstract class BaseEventTask {
    public final TaskConfig config;

    public BaseEventTask(TaskConfig config) {
        this.config = config;
    }

    public abstract String getEventName();

    public abstract boolean sendVerifyEvent();

    public abstract long[] getRetryIntervals();

    public abstract long getTimeoutMillis();

    public abstract boolean shouldRetry();
}
