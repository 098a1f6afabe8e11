/*
 * Runs a Callable as a Runnable: the Callable's result is passed to the Completer's setResult, and
 * any Exception it throws is passed to setException instead.
 */
package com.velvolor.common.tools;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final Completer completer;
    public final Callable callable;

    public CallableRunnable(Completer completer, Callable callable) {
        this.completer = completer;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.completer.setResult(this.callable.call());
        } catch (Exception e) {
            this.completer.setException(e);
        }
    }
}
