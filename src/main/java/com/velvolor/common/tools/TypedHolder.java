/*
 * Implements ValueObserver with a single public DelegateObserver field and no methods of its own.
 */
package com.velvolor.common.tools;

public final class TypedHolder<T> implements ValueObserver<T> {
    public DelegateObserver<T> delegate;
}
