/*
 * Delivers one fixed value to a Reactive Streams subscriber on the first positive request, and
 * then completes at once.
 */
package com.velvolor.common.tools;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SingleValueSubscription<T> implements Subscription {
    public final Subscriber<? super T> subscriber;
    public final T value;
    public boolean done;

    public SingleValueSubscription(T value, Subscriber<? super T> subscriber) {
        this.value = value;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long n) {
        // Requests of zero or less are ignored; the done flag makes later requests do nothing, so
        // onNext runs at most once.
        if (n > 0L && !done) {
            done = true;
            Subscriber<? super T> subscriber = this.subscriber;
            subscriber.onNext(value);
            subscriber.onComplete();
        }
    }

    @Override
    public void cancel() {

    }
}
