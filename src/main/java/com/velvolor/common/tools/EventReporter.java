/*
 * A subclass with a private constructor, so it is used only through EventTracker's static methods.
 */
package com.velvolor.common.tools;

/**
 * Another name of the analytics sink EventTracker.
 */
public final class EventReporter extends EventTracker {
    private EventReporter() {
    }
}
