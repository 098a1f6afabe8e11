package com.velvolor.common.tools;

import io.reactivex.Scheduler;

/**
 * A scheduler that runs work, as the scheduler hooks hand it on.
 */
public abstract class WorkScheduler extends Scheduler {
}
