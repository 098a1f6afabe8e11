/*
 * Executor that runs each task immediately on the calling thread, inside execute itself.
 */
package com.velvolor.common.tools;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override public final void execute(@NonNull Runnable runnable) {
        runnable.run();
    }
}
