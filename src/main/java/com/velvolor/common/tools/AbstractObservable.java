/*
 * Holds the upstream ObservableSource in a final field; concrete subclasses must still implement
 * RxJava's subscribeActual to emit U values.
 */
package com.velvolor.common.tools;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An Observable operator over an upstream source.
 */
public abstract class AbstractObservable<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
