package com.velvolor.common.tools;

import io.reactivex.functions.Consumer;

/**
 * rxjava 2's Consumer under the name the app uses.
 */
public interface ResourceHelper<T> extends Consumer<T> {
}
