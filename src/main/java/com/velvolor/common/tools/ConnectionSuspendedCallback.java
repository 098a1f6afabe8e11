/*
 * Callback bound to a client that, when handled, tells the held connection state that the
 * connection was suspended.
 */
package com.velvolor.common.tools;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaah;
import com.google.android.gms.common.api.internal.zabd;

public final class ConnectionSuspendedCallback extends ClientStateCallback {
    public final zaah connectionState;

    public ConnectionSuspendedCallback(zaah connectionState, zabd client) {
        super(client);
        this.connectionState = connectionState;
    }

    @Override
    public final void handle() {
        // The cause is fixed, so every invocation reports a service disconnect rather than a
        // network loss.
        this.connectionState.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
    }
}
