package com.velvolor.common.tools;

import io.reactivex.Observable;

/**
 * rxjava 2's Observable under the name the app uses: EventStream.interval(...) and the other
 * factories are Observable's own static methods.
 */
public abstract class EventStream<T> extends Observable<T> {
}
