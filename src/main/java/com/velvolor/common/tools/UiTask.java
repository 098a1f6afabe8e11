/*
 * An abstract Runnable that stores a fixed priority; execute runs it inline when already on the
 * main thread and otherwise posts it through ThreadPool, while executeDelayed always posts.
 */
package com.velvolor.common.tools;

import android.os.Looper;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Code that runs on the UI thread after something (mostly an ad) is over. RewardTask, PriorityTask,
 * AdTask and DelayedTask are the same task under other names.
 */
public abstract class UiTask implements Runnable {
    public final int priority;

    public UiTask(int priority) {
        this.priority = priority;
    }

    @Override
    public abstract void run();

    public void execute() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run();
        } else {
            ThreadPool.runUITask(this);
        }
    }

    public void executeDelayed(long delayMillis) {
        // Posts even when called on the main thread, so run happens on a later loop pass, never
        // inside this call.
        ThreadPool.runUITask(this, delayMillis);
    }
}
