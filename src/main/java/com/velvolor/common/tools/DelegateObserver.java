package com.velvolor.common.tools;

/**
 * An observer that values are handed on to.
 */
public interface DelegateObserver<T> extends ValueObserver<T> {
}
