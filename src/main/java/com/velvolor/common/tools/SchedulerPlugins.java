package com.velvolor.common.tools;

import java.util.concurrent.Callable;

/**
 * Optional hooks that replace the computation scheduler. Each hook is read once into a local, so a
 * concurrent change cannot apply halfway through a call.
 */
public final class SchedulerPlugins {

    public static volatile SchedulerFunction<WorkScheduler, WorkScheduler> computationHandler;


    public static volatile SchedulerFunction<Callable<WorkScheduler>, WorkScheduler> initComputationHandler;


    public static WorkScheduler onComputationScheduler(WorkScheduler defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        SchedulerFunction<WorkScheduler, WorkScheduler> f = computationHandler;
        if (f == null) {
            return defaultScheduler;
        }
        return apply(f, defaultScheduler);
    }


    /**
     * The init hook receives the Callable itself, not its result. Without a hook, the Callable is
     * simply called.
     */
    public static WorkScheduler initComputationScheduler(Callable<WorkScheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        SchedulerFunction<Callable<WorkScheduler>, WorkScheduler> f = initComputationHandler;
        if (f == null) {
            return callRequireNonNull(defaultScheduler);
        }
        return applyRequireNonNull(f, defaultScheduler);
    }

    public static WorkScheduler applyRequireNonNull(SchedulerFunction<Callable<WorkScheduler>, WorkScheduler> f, Callable<WorkScheduler> s) {
        WorkScheduler scheduler = apply(f, s);
        // A hook returning null fails here instead of later, when the scheduler is used.
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    public static WorkScheduler callRequireNonNull(Callable<WorkScheduler> s) {
        try {
            WorkScheduler scheduler = s.call();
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

    public static <T, R> R apply(SchedulerFunction<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            ThrowableHelper.propagate(ex);
            // only reached if propagate returns without throwing
            throw null;
        }
    }
}
