/*
 * Returns rxjava's shared io scheduler, whose thread pool grows as work arrives.
 */
package com.velvolor.common.tools;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for background work (rxjava 2's io scheduler).
 */
public class BackgroundSchedulers {

    public static Scheduler background() {
        return Schedulers.io();
    }
}
