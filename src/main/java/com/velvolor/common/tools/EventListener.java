/*
 * Receives two kinds of event: a categorised one with timing and info, or a raw JSON body bound
 * for a URL.
 */
package com.velvolor.common.tools;

import org.json.JSONObject;

/** Receives the analytics events that EventDispatcher fans out. */
public interface EventListener {
    void dispatchEvent(String category, String action, String label, long totalTime, long timestamp, String info);

    void dispatchJsonEvent(String url, JSONObject json);
}
