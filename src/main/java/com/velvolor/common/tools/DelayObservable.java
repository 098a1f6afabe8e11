/*
 * Re-emits an upstream Observable's signals after a fixed delay on a Scheduler worker.
 * subscribeActual creates one worker per subscriber and subscribes a DelayObserver to the source.
 * That observer turns each onNext, onComplete and onError into a task scheduled on the worker, so
 * every signal reaches the downstream from a worker task. Errors wait the full delay only when
 * delayError is true. The completion and error tasks dispose the worker after signalling, which
 * ends delivery.
 */
package com.velvolor.common.tools;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.SafeObserver;

import java.util.concurrent.TimeUnit;

public final class DelayObservable<T> extends AbstractObservable<T, T> {

    public final boolean delayError;
    public final long delay;
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public DelayObservable(ObservableSource<T> observableSource, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(observableSource);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // SafeObserver is applied only when errors are not delayed; with delayError the observer
        // is passed through as given.
        Observer<? super T> downstream = this.delayError ? observer : new SafeObserver(observer);
        // Each subscription gets its own worker, which is disposed by dispose() or after a
        // terminal task runs.
        Scheduler.Worker worker = this.scheduler.createWorker();
        this.source.subscribe(new DelayObserver(downstream, this.delay, this.unit, worker, this.delayError));
    }

    public static final class DelayObserver<T> implements Observer<T>, Disposable {
        public final long delay;
        public Disposable upstream;
        public final Observer<? super T> downstream;
        public final boolean delayError;
        public final Scheduler.Worker worker;
        public final TimeUnit unit;

        public DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.worker.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe fails validation and is not forwarded. The downstream receives
            // this observer, so its dispose reaches both the upstream and the worker.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(T v) {
            // Example: with a 100 ms delay, items arriving at 0 ms and 10 ms are delivered at
            // about 100 ms and 110 ms.
            this.worker.schedule(new OnNextTask(v), this.delay, this.unit);
        }

        @Override
        public void onError(Throwable e) {
            // Without delayError the error is scheduled at once, so it runs before onNext tasks
            // that are still waiting, and disposing the worker then drops those tasks.
            this.worker.schedule(new OnErrorTask(e), this.delayError ? this.delay : 0L, this.unit);
        }

        @Override
        public void onComplete() {
            this.worker.schedule(new OnCompleteTask(), this.delay, this.unit);
        }
        public final class OnCompleteTask implements Runnable {
            public OnCompleteTask() {
            }

            @Override
            public void run() {
                try {
                    DelayObserver.this.downstream.onComplete();
                } finally {
                    // finally releases the worker even if the downstream throws.
                    DelayObserver.this.worker.dispose();
                }

            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                try {
                    DelayObserver.this.downstream.onError(this.error);
                } finally {
                    DelayObserver.this.worker.dispose();
                }

            }
        }

        public final class OnNextTask implements Runnable {
            public final T value;

            public OnNextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                DelayObserver.this.downstream.onNext(this.value);
            }
        }
    }
}
