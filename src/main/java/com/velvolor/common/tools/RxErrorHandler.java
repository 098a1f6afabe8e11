/*
 * One global setting: each init replaces the handler set before, for every stream in the process.
 */
package com.velvolor.common.tools;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * rxjava's global error hook: errors that no subscriber can take go to the given consumer
 * instead of crashing the process.
 */
public final class RxErrorHandler {
    private RxErrorHandler() {
    }

    public static void init(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
