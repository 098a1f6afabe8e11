/*
 * Hands the task and delay to ThreadPool; kind is not passed on and has no effect.
 */
package com.velvolor.common.tools;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Runs a task off the UI thread after a delay; the kind (e.g. 3) only labels it.
 */
public final class DelayedTasks {
    public static void schedule(Runnable task, long delayMillis, int kind) {
        ThreadPool.runOnNonUIThread(task, delayMillis);
    }
}
