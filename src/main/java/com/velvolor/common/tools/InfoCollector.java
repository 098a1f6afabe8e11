/*
 * Each subclass implements collect to add its entry to the given JSON object; enabled and
 * sensitive are fixed at construction.
 */
package com.velvolor.common.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts one piece of app or device information into a JSON report.
 */
public abstract class InfoCollector {
    public final boolean enabled;
    public final boolean sensitive;

    public InfoCollector(boolean enabled, boolean sensitive) {
        this.enabled = enabled;
        this.sensitive = sensitive;
    }

    public abstract boolean collect(JSONObject object) throws JSONException;
}
