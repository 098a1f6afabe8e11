/*
 * Implements GoogleApiClient connection callbacks so that, on connect, the stored handler, the
 * client currently held in the shared AtomicReference and the pending result are passed together
 * to zaawBridge.zaa with a true flag. The reference is read only when onConnected runs, so it must
 * be set before the connection completes; suspension is ignored.
 */
package com.velvolor.common.tools;

import com.google.android.gms.common.api.internal.zaawBridge;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaw;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands the connected client and the pending result back to the API handler once the connection is up.
 */
public final class ApiConnectionCallback implements GoogleApiClient.ConnectionCallbacks {
    public final zaaw  apiHandler;
    public final AtomicReference clientRef;
    public final StatusPendingResult pendingResult;

    public ApiConnectionCallback(zaaw apiHandler, AtomicReference clientRef ,StatusPendingResult pendingResult) {
        this.apiHandler = apiHandler;
        this.clientRef = clientRef;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        zaawBridge.zaa(apiHandler, (GoogleApiClient) clientRef.get(), pendingResult, true);

    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
