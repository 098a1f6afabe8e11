package com.velvolor.common.tools;

/**
 * Something log lines are printed to.
 */
public interface LogSink {
}
