/*
 * Turns the boolean answer into a StatusResult with no account and sets it on the call; account
 * deliveries are refused.
 */
package com.velvolor.common.tools;

import android.accounts.Account;
import com.google.android.gms.auth.account.zzb;
import com.google.android.gms.common.api.Status;

/**
 * Receives the service's answer to a token revocation and sets it as the call's result.
 */
public class RevokeTokenCallback extends zzb {
    public final RevokeTokenCall call;

    public RevokeTokenCallback(RevokeTokenCall call) {
        this.call = call;
    }

    @Override
    public void zza(boolean success) {
        // true maps to RESULT_SUCCESS and false to RESULT_INTERNAL_ERROR; the second StatusResult
        // argument is always null.
        call.setResult(new StatusResult(success ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR, null));
    }

    @Override
    public void zzc(Account account) {
        throw new UnsupportedOperationException();
    }
}
