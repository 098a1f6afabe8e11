/*
 * The caller learns from startNext's boolean whether any further source was started.
 */
package com.velvolor.common.tools;

/**
 * Finds data for a load one source at a time: startNext starts the next source and tells whether
 * one was started.
 */
public interface Fetcher {
    boolean startNext();

    /**
     * Stops the fetch started through startNext.
     */
    void cancel();
}
