/*
 * Process-wide fan-out point that forwards each event it receives to every registered
 * EventListener, in iteration order.
 */
package com.velvolor.common.tools;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements EventListener {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile EventDispatcher instance;
    /**
     * Listeners are registered by adding to this set directly; the set ignores duplicates, and a
     * copy-on-write set lets listeners be added or removed while a dispatch is iterating.
     */
    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }

        }
        return instance;
    }

    @Override
    public void dispatchEvent(String category, String action, String label, long totalTime, long timestamp, String info) {

        for (EventListener listener : listeners) {
            listener.dispatchEvent(category, action, label, totalTime, timestamp, info);
        }
    }

    @Override
    public void dispatchJsonEvent(String url, JSONObject json) {
        for (EventListener listener : listeners) {
            listener.dispatchJsonEvent(url, json);
        }
    }
}
