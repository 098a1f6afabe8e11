/*
 * Chains a listener in front of the default uncaught-exception handler.
 */
package com.velvolor.common.tools;

/**
 * Hooks the process's uncaught-exception handling: the listener sees each crash first, then the
 * handler that was in place before (the system's, which ends the process) takes it.
 */
public final class ErrorHandlerRegistry {
    public interface ErrorListener {
        void uncaughtException(Thread t, Throwable e);
    }

    private ErrorHandlerRegistry() {
    }

    public static void register(final ErrorListener listener) {
        // Captured at register time, so each call chains onto the last: after two registrations,
        // the newer listener runs, then the older one, then the system handler.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // If the listener throws, the previous handler is not reached.
                listener.uncaughtException(t, e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
