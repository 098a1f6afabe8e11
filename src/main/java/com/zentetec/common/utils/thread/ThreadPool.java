/*
 * A singleton owning a four-thread scheduled executor of daemon threads for background work, plus
 * static helpers that post to a lazily created main-looper Handler. Jobs given to submit all
 * receive the one shared JobContext, and runOnNonUIThread uses the same executor with or without a
 * delay.
 */
package com.zentetec.common.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's threads: UI tasks go to the main looper, other work to a small pool of background
 * threads.
 */
public final class ThreadPool {
    public interface JobContext {
    }

    public interface Job<T> {
        T run(JobContext jobContext);
    }

    private static final ThreadPool INSTANCE = new ThreadPool();
    /**
     * Static and created on first use, so posting works even when the first call comes from a
     * background thread.
     */
    private static Handler uiHandler;

    private final ScheduledExecutorService executor;
    private final JobContext jobContext = new JobContext() {
    };

    private ThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        // A ScheduledThreadPoolExecutor keeps its core size of 4 fixed, so at most four background
        // tasks run at once and the rest queue.
        executor = new ScheduledThreadPoolExecutor(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Threads are named in creation order, e.g. "thread-pool-1".
                Thread t = new Thread(r, "thread-pool-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive on exit.
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public <T> Future<T> submit(final Job<T> job) {
        return executor.submit(new Callable<T>() {
            @Override
            public T call() {
                // An exception thrown by the job surfaces from Future.get, not on the pool thread.
                return job.run(jobContext);
            }
        });
    }

    /**
     * Synchronized so concurrent first calls share one Handler.
     */
    private static synchronized Handler ui() {
        // Rebuilt when the cached Handler's looper is no longer the current main looper, so posts
        // never go to a stale looper.
        if (uiHandler == null || uiHandler.getLooper() != Looper.getMainLooper()) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static void runUITask(Runnable task) {
        ui().post(task);
    }

    public static void runUITask(Runnable task, long delayMillis) {
        // Posting the same Runnable twice queues two runs; removeUITaskCallbacks drops every
        // pending post of that instance.
        ui().postDelayed(task, delayMillis);
    }

    public static void removeUITaskCallbacks(Runnable task) {
        ui().removeCallbacks(task);
    }

    public static void runOnNonUIThread(Runnable task) {
        INSTANCE.executor.execute(task);
    }

    public static void runOnNonUIThread(Runnable task, long delayMillis) {
        INSTANCE.executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
