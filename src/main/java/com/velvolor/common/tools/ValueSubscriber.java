package com.velvolor.common.tools;

import org.reactivestreams.Subscriber;

/**
 * A reactive-streams subscriber of values.
 */
public interface ValueSubscriber<T> extends Subscriber<T> {
}
