package com.velvolor.common.tools;

import io.reactivex.functions.Function;

/**
 * A hook function over schedulers.
 */
public interface SchedulerFunction<T, R> extends Function<T, R> {
}
