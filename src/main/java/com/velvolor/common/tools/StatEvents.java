/*
 * Subclass of EventTracker with a private constructor, so it is never instantiated.
 */
package com.velvolor.common.tools;

/**
 * Another name of the analytics sink EventTracker.
 */
public final class StatEvents extends EventTracker {
    private StatEvents() {
    }
}
