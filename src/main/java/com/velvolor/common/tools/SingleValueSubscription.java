package com.velvolor.common.tools;

public final class SingleValueSubscription<T> implements RequestSubscription {
    public final ValueSubscriber<? super T> subscriber;
    public final T value;
    public boolean done;

    public SingleValueSubscription(T value, ValueSubscriber<? super T> subscriber) {
        this.value = value;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long n) {
        if (n > 0L && !done) {
            done = true;
            ValueSubscriber<? super T> subscriber = this.subscriber;
            subscriber.onNext(value);
            subscriber.onComplete();
        }
    }

    @Override
    public void cancel() {

    }
}
