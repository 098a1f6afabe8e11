/*
 * Delivers a completed task's exception to the failure listener kept by a FailureListenerHolder,
 * doing nothing when no listener is set.
 */
package com.velvolor.common.tools;

import com.google.android.gms.tasks.Task;

public final class OnFailureRunnable implements Runnable {
    public final FailureListenerHolder listenerHolder;
    public final Task task;

    public OnFailureRunnable(FailureListenerHolder listenerHolder, Task task) {
        this.listenerHolder = listenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock, so a listener cleared under that same lock
        // cannot vanish between them.
        synchronized (FailureListenerHolder.getLock(this.listenerHolder)) {
            if (FailureListenerHolder.getListener(this.listenerHolder) != null) {
                FailureListenerHolder.getListener(this.listenerHolder).onFailure(this.task.getException());
            }
            return;
        }
    }
}
