/*
 * Subclasses write their fields into the content object and report success; the enabled and
 * sensitive flags are set once, for callers to read.
 */
package com.velvolor.common.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds its parameters to a request's JSON content.
 */
public abstract class BaseParams {
    public final boolean enabled;
    public final boolean sensitive;

    public BaseParams(boolean enabled, boolean sensitive) {
        this.enabled = enabled;
        this.sensitive = sensitive;
    }

    public abstract boolean addParams(JSONObject content) throws JSONException;
}
