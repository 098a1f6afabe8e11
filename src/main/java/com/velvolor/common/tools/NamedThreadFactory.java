/*
 * Creates threads named prefix-N, where N counts from 0 across all threads of this factory; each
 * thread sets its own Android priority to the given value when it starts, before running the
 * runnable.
 */
package com.velvolor.common.tools;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNumber = new AtomicInteger();
    public final String prefix;
    public final int    priority;

    public NamedThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + threadNumber.getAndIncrement()) {

            @Override
            public void run() {
                android.os.Process.setThreadPriority(NamedThreadFactory.this.priority);
                super.run();
            }
        };
    }
}
