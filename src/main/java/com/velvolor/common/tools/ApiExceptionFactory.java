package com.velvolor.common.tools;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;

/**
 * Factory to generate an API-specific exception from a Status.
 */
public final class ApiExceptionFactory implements PendingResultUtil.zaa {
    /**
     * Creates an ApiException from a {@link Status}.
     */
    @Override
    public final ApiException zaf(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
