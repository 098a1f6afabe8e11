/*
 * Lets a global hook replace the computation scheduler; with no handler set, the default passes
 * through unchanged. initComputationScheduler takes a Callable, so the default is only built when
 * no handler overrides it, and it rejects a null result. Any exception from a handler or a
 * callable goes through ThrowableHelper.propagate.
 */
package com.velvolor.common.tools;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class SchedulerPlugins {

    public static volatile Function<Scheduler, Scheduler> computationHandler;


    public static volatile Function<Callable<Scheduler>, Scheduler> initComputationHandler;


    public static Scheduler onComputationScheduler(Scheduler defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once into a local, so a concurrent reset can't slip in
        // between the null check and the call.
        Function<Scheduler, Scheduler> f = computationHandler;
        if (f == null) {
            return defaultScheduler;
        }
        return apply(f, defaultScheduler);
    }


    public static Scheduler initComputationScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = initComputationHandler;
        if (f == null) {
            // With no handler, the callable is invoked here, and a null scheduler becomes a
            // NullPointerException.
            return callRequireNonNull(defaultScheduler);
        }
        return applyRequireNonNull(f, defaultScheduler);
    }

    public static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler scheduler = apply(f, s);
        // The handler's result is checked here, so a handler that returns null fails at once with
        // the same message as a null-returning callable.
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    public static Scheduler callRequireNonNull(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            ThrowableHelper.propagate(ex);
            // only reached if propagate returns without throwing
            throw null;
        }

    }

    public static <T, R> R apply(Function<T, R> f, T t) {
        try {
            // Checked exceptions from the function are caught here too, since Throwable covers
            // them.
            return f.apply(t);
        } catch (Throwable ex) {
            ThrowableHelper.propagate(ex);
            // only reached if propagate returns without throwing
            throw null;
        }
    }
}
