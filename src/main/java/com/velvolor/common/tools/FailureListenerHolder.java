/*
 * Pairs a final OnFailureListener with a private lock object per holder; both are read only
 * through the static accessors.
 */
package com.velvolor.common.tools;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds the listener told of a failed task, with the lock that guards it.
 */
public class FailureListenerHolder {
    /**
     * A fresh object per holder, so holders never share a lock.
     */
    private final Object lock = new Object();
    private final OnFailureListener listener;

    public FailureListenerHolder(OnFailureListener listener) {
        this.listener = listener;
    }

    public static Object getLock(FailureListenerHolder holder) {
        return holder.lock;
    }

    public static OnFailureListener getListener(FailureListenerHolder holder) {
        return holder.listener;
    }
}
