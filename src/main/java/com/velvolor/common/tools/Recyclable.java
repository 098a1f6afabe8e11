/*
 * Implementations release their own resources in recycle, which takes no arguments.
 */
package com.velvolor.common.tools;

/**
 * Something whose resources can be given back.
 */
public interface Recyclable<T> {
    void recycle();
}
