/*
 * Writes each event as one log line; every public entry point funnels into track.
 */
package com.velvolor.common.tools;

import android.util.Log;

import java.util.Map;

/**
 * The app's analytics sink: an event is a name and (key, value) pairs. Nothing leaves the device;
 * each event is written to the log under the tag "Stat". PageTracker, ReportSink, EventReporter,
 * StatEvents and the fragment package's EventTracker are the same sink.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * Protected so that EventReporter can extend it, while other code uses getInstance.
     */
    protected EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static void track(String event, String... params) {
        StringBuilder sb = new StringBuilder(event);
        // A null array, which the String[] overloads can pass, logs the bare event name.
        if (params != null) {
            // Reads params as key, value pairs; for example, ("Share", "to", "wx", "ok", "1") logs
            // "Share to=wx, ok=1", and an odd last key is dropped.
            for (int i = 0; i + 1 < params.length; i += 2) {
                sb.append(i == 0 ? " " : ", ").append(params[i]).append('=').append(params[i + 1]);
            }
        }
        Log.i("Stat", sb.toString());
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEventWithParams(String event, String[] params) {
        track(event, params);
    }

    public static void report(String event, String... params) {
        track(event, params);
    }

    public static void report(Map<String, String> params) {
        // Flattens the map into alternating keys and values in the map's iteration order and logs
        // them as the event "Config".
        String[] pairs = new String[params.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> e : params.entrySet()) {
            pairs[i++] = e.getKey();
            pairs[i++] = e.getValue();
        }
        track("Config", pairs);
    }

    public static void onEvent(String event, String[] params) {
        track(event, params);
    }

    public static void reportPageClose(String entrance) {
        track("PageClose", "entrance", entrance);
    }

    /**
     * The only instance method, reached through getInstance.
     */
    public void onPageShow() {
        track("PageShow");
    }
}
