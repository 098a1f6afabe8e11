/*
 * Bundles the context, handler and delay that a service connection is set up with, plus one lock
 * object created per host. The static getters read these values from a given host.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.os.Handler;
import com.google.android.gms.common.stats.ConnectionTracker;

/**
 * What shared service connections run with: the context, the connection tracker, the lock and the
 * handler they share, and how long a bind may take before it times out.
 */
public class ServiceHost {
    private final Context context;
    private final Handler handler;
    private final long retryDelay;
    /**
     * Each host makes one lock here, so every connection that uses the same host synchronises on
     * the same object.
     */
    private final Object lock = new Object();

    public ServiceHost(Context context, Handler handler, long retryDelay) {
        this.context = context;
        this.handler = handler;
        this.retryDelay = retryDelay;
    }

    /**
     * The host argument is not read: every call returns the process-wide ConnectionTracker
     * instance.
     */
    public static ConnectionTracker getConnectionTracker(ServiceHost host) {
        return ConnectionTracker.getInstance();
    }

    public static Context getContext(ServiceHost host) {
        return host.context;
    }

    public static Object getLock(ServiceHost host) {
        return host.lock;
    }

    public static Handler getHandler(ServiceHost host) {
        return host.handler;
    }

    public static long getRetryDelay(ServiceHost host) {
        return host.retryDelay;
    }
}
