/*
 * Pairs a handle step, supplied by subclasses, with the zabd client it was created for; the client
 * is fixed at construction.
 */
package com.velvolor.common.tools;

import com.google.android.gms.common.api.internal.zabd;

/**
 * A change of a client's connection state, handled for the client it belongs to.
 */
public abstract class ClientStateCallback {
    public final zabd client;

    public ClientStateCallback(zabd client) {
        this.client = client;
    }

    public abstract void handle();
}
