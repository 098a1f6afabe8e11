/*
 * Implementations report through isValid whether the cached value is complete.
 */
package com.velvolor.common.tools;

/**
 * A cached value that tells whether it was built whole.
 */
public interface CacheEntry {
    boolean isValid();
}
