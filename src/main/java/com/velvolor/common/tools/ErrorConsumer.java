package com.velvolor.common.tools;

import io.reactivex.functions.Consumer;

/**
 * rxjava 2's Consumer under the name the error hook uses.
 */
public interface ErrorConsumer<T> extends Consumer<T> {
}
