/*
 * Holds one shared empty iterator and one shared empty iterable, and hands them out under any
 * element type through unchecked casts.
 */
package com.velvolor.common.tools;

import java.util.Iterator;

public final class EmptyIterables {

  public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

  public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();

  @SuppressWarnings("unchecked")
  public static <T> Iterable<T> emptyIterable() {
    return (Iterable<T>) EMPTY_ITERABLE;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static Iterator emptyIterator() {
    return EMPTY_ITERATOR;
  }
}
