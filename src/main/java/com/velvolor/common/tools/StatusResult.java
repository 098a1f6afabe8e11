/*
 * Pairs a Play services Status with the value a call produced, so it can be returned wherever a
 * Result is expected. getStatus returns the stored status.
 */
package com.velvolor.common.tools;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The result of an account call: its status and the value it gave (null on failure).
 */
public class StatusResult implements Result {
    public final Status status;
    public final Object value;

    public StatusResult(Status status, Object value) {
        this.status = status;
        this.value = value;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
