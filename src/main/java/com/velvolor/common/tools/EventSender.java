/*
 * Logs each event key at info level under the tag "EventSender".
 */
package com.velvolor.common.tools;

import android.util.Log;

/**
 * Sends a tracking event under its key.
 */
public final class EventSender {
    public static void send(Object context, String eventKey) {
        Log.i("EventSender", "event " + eventKey);
    }
}
