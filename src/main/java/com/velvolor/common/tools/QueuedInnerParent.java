/*
 * Parent contract for InnerQueuedObserver children, which report values, errors and completion and
 * then ask for a drain.
 */
package com.velvolor.common.tools;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface QueuedInnerParent<T> {

    void innerNext(InnerQueuedObserver<T> sender, T value);

    void innerError(InnerQueuedObserver<T> sender, Throwable e);

    void innerComplete(InnerQueuedObserver<T> sender);

    void drain();
}
