// Stand-in for com.ui.Asw (an ad library's app-state watcher): tells its listeners when the network
// connection changes (a connectivity broadcast registered on the application).
package com.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Asw {
    private static Asw instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean receiving;

    public static synchronized Asw getInstance() {
        if (instance == null) {
            instance = new Asw();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
        startReceiving();
    }

    public void register(Listener listener) {
        addListener(listener);
    }

    private synchronized void startReceiving() {
        if (receiving) {
            return;
        }
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                return;
            }
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isInitialStickyBroadcast()) {
                        return;
                    }
                    for (Listener listener : listeners) {
                        listener.onEvent();
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiving = true;
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public interface Listener {
        void onEvent();
    }
}
