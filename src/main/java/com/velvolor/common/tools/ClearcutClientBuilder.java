/*
 * Supplies the client builder for a Google Play services API: buildClient creates a zzj from the
 * context, looper, client settings and both connection callbacks.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.clearcut.zzj;

public final class ClearcutClientBuilder extends Api.AbstractClientBuilder {
    /**
     * A new zzj is returned on each call; nothing is cached or shared between clients.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options are not passed on to the client.
        return new zzj(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
