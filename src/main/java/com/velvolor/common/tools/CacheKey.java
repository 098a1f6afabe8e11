/*
 * Keys hand out copies of themselves, and the flag chooses deep or shallow.
 */
package com.velvolor.common.tools;

/**
 * A cache key; a stored key is a copy, deep or shallow.
 */
public interface CacheKey {
    Object copy(boolean deep);
}
