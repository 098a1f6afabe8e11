package com.velvolor.common.tools;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Subscriber} implementation that also implements
 * {@link Disposable} so that it can be cancelled directly.
 *
 * @param <T> the value type received
 */
public abstract class DisposableSubscriber<T> implements Subscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    public final void cancel() {
        dispose();
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        // True only once dispose has replaced the subscription with the CANCELLED marker.
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // Requests only when setOnce reports that this subscription was stored.
        if (EndConsumerHelper.setOnce(this.subscription, s, this.getClass())) {
            requestUnbounded();
        }
    }

    /**
     * Request {@link Long#MAX_VALUE} from the upstream.
     */
    public void requestUnbounded() {
        // Needs onSubscribe to have stored a subscription first; otherwise get() returns null and
        // this throws NullPointerException.
        subscription.get().request(Long.MAX_VALUE);
    }
}
