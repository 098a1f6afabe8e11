package com.velvolor.common.tools;

import org.reactivestreams.Subscription;

/**
 * A reactive-streams subscription: the subscriber requests values and may cancel.
 */
public interface RequestSubscription extends Subscription {
}
