/*
 * An Iterable that always hands out the shared EMPTY_ITERATOR from EmptyIterables.
 */
package com.velvolor.common.tools;

import java.util.Iterator;

/**
 * An iterable of nothing.
 */
public final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return EmptyIterables.EMPTY_ITERATOR;
    }
}
