/*
 * Checks a task's outcome: getResult rethrows the task's failure so it reaches the chained task,
 * while success yields null.
 */
package com.velvolor.common.tools;

import android.support.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskResultContinuation implements Continuation {
    public TaskResultContinuation(GoogleApiAvailability availability) {}

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        task.getResult();
        return null;
    }
}
