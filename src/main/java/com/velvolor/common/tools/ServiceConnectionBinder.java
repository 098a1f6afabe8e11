/*
 * Acts as a single ServiceConnection for a binding described by a BindConfig and passes its
 * callbacks on to a set of listener connections. bind calls the host's connection tracker and, on
 * success, posts a delayed message keyed by the config on the host's handler. The connection
 * callbacks and unbind remove that message. Callbacks run under the host's lock: they store the
 * binder and component name, notify each listener, then update state. State is 3 while binding, 1
 * after a connection and 2 otherwise.
 */
package com.velvolor.common.tools;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;


import java.util.HashSet;
import java.util.Set;

public final class ServiceConnectionBinder implements ServiceConnection {
    /**
     * This is a HashSet, so a connection added twice is held only once.
     */
    public final Set<ServiceConnection> listeners;
    public final BindConfig supervisor;
    public int state;
    public final ServiceHost host;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ServiceConnectionBinder(ServiceHost host, BindConfig supervisor) {
        this.host = host;
        this.supervisor = supervisor;
        this.listeners = new HashSet<>();
        this.state = 2;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    /**
     * Only adds to the set. A listener added after the connection exists gets no
     * onServiceConnected call and must read getBinder instead.
     */
    public final void addListener(ServiceConnection serviceConnection, String str) {
        ServiceHost.getConnectionTracker(this.host);
        ServiceHost.getContext(this.host);
        this.supervisor.getBindIntent(ServiceHost.getContext(this.host));
        this.listeners.add(serviceConnection);
    }

    public final boolean hasListener(ServiceConnection serviceConnection) {
        return this.listeners.contains(serviceConnection);
    }

    public final boolean hasNoListeners() {
        return this.listeners.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ServiceHost.getLock(this.host)) {
            // Clears the message posted by bind, so that message can fire only if no callback
            // arrives within the host's delay.
            ServiceHost.getHandler(this.host).removeMessages(1, this.supervisor);
            // The binder is stored before the listeners run, so a listener that calls getBinder
            // sees the new value.
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : this.listeners) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            this.state = 1;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceHost.getLock(this.host)) {
            ServiceHost.getHandler(this.host).removeMessages(1, this.supervisor);
            // The binder is dropped but the component name is kept, so getComponentName still
            // names the disconnected service.
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : this.listeners) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }

    public final void removeListener(ServiceConnection serviceConnection, String str) {
        ServiceHost.getConnectionTracker(this.host);
        ServiceHost.getContext(this.host);
        this.listeners.remove(serviceConnection);
    }

    public final int getState() {
        return this.state;
    }

    public final void bind(String str) {
        this.state = 3;
        // Stores the boolean result of the tracker's zza call. The call receives the context, the
        // name, the config's intent and flags, and this object as the connection for callbacks.
        this.bound = ServiceHost.getConnectionTracker(this.host).zza(ServiceHost.getContext(this.host), str, this.supervisor.getBindIntent(ServiceHost.getContext(this.host)), this, this.supervisor.getBindFlags());
        if (this.bound) {
            Message message = ServiceHost.getHandler(this.host).obtainMessage(1, this.supervisor);
            ServiceHost.getHandler(this.host).sendMessageDelayed(message, ServiceHost.getRetryDelay(this.host));
            return;
        }
        // On a false result, state goes back to 2 and the connection is unbound anyway; an
        // IllegalArgumentException from unbinding is ignored.
        this.state = 2;
        try {
            ServiceHost.getConnectionTracker(this.host).unbindService(ServiceHost.getContext(this.host), this);
        } catch (IllegalArgumentException e) {
        }
    }

    public final void unbind(String str) {
        // The pending message is removed first, so it cannot fire after the connection is
        // released.
        ServiceHost.getHandler(this.host).removeMessages(1, this.supervisor);
        ServiceHost.getConnectionTracker(this.host).unbindService(ServiceHost.getContext(this.host), this);
        this.bound = false;
        this.state = 2;
    }

    public final int getListenerCount() {
        return this.listeners.size();
    }
}
