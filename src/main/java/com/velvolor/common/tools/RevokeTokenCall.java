/*
 * Implements a Google Play services API call that sends the stored account name to the remote auth
 * service, along with a RevokeTokenCallback bound to this call. When the call fails,
 * createFailedResult supplies a StatusResult built from the failure status and null.
 */
package com.velvolor.common.tools;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzh;
import com.google.android.gms.internal.auth.zzr;

public final class RevokeTokenCall extends BaseImplementation.ApiMethodImpl {
    /**
     * Passed unchanged to the remote service on each execution.
     */
    public final String accountName;

    public RevokeTokenCall(zzh zzh, Api<?> api, GoogleApiClient googleApiClient, String accountName) {
        super(api, googleApiClient);
        this.accountName = accountName;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzr) anyClient).getService().zza(new RevokeTokenCallback(this), this.accountName);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(status, null);
    }
}
