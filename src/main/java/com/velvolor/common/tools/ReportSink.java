/*
 * A private constructor keeps it from being instantiated outside itself.
 */
package com.velvolor.common.tools;

/**
 * Another name of the analytics sink EventTracker.
 */
public final class ReportSink extends EventTracker {
    private ReportSink() {
    }
}
