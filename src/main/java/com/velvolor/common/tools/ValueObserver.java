package com.velvolor.common.tools;

/**
 * Observes values of type T.
 */
public interface ValueObserver<T> {
}
