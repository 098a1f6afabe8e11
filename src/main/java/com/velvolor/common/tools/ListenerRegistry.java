/*
 * Holds listeners in a copy-on-write list, so adding one never disturbs a traversal already under
 * way.
 */
package com.velvolor.common.tools;

import com.amap.api.col._2sl.k;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public ListenerRegistry(k arType) {
        new CopyOnWriteArrayList<>();
    }
}
