/*
 * Takes one of two outcomes: a result object or the exception raised.
 */
package com.velvolor.common.tools;

/**
 * Receives the outcome of a computation: its result or its exception.
 */
public interface Completer {
    void setResult(Object result);

    void setException(Exception e);
}
