/*
 * parse keeps the response, and the getters read it with defaults: 0 for update_interval and
 * max_retry, 1.0 for sample_rate, and optString's default for a missing version. Before parse is
 * called they all read an empty object.
 */
package com.velvolor.common.tools;

import org.json.JSONObject;

/**
 * A remote config response: its update settings, and the configs it holds by id ("configs":
 * {"139": {...}}), each turned into T by parseConfig.
 */
public abstract class JsonConfigParser<T> {
    private JSONObject response = new JSONObject();

    /**
     * The object is kept by reference, so later changes to it show in every getter; a null
     * response makes them throw NullPointerException.
     */
    public void parse(JSONObject response) {
        this.response = response;
    }

    public abstract T parseConfig(JSONObject jsonObject);

    /** The raw config with this id, or null. */
    public JSONObject getConfigJson(int id) {
        JSONObject configs = response.optJSONObject("configs");
        // Ids are looked up as strings, so id 139 reads "139". A missing configs object or entry
        // gives null.
        return configs == null ? null : configs.optJSONObject(String.valueOf(id));
    }

    /** Milliseconds between updates the server asks for. */
    public long getUpdateInterval() {
        return response.optLong("update_interval", 0);
    }

    public String getVersion() {
        return response.optString("version");
    }

    public int getMaxRetry() {
        return response.optInt("max_retry", 0);
    }

    public double getSampleRate() {
        return response.optDouble("sample_rate", 1.0);
    }

    /** A parsed config; subclasses read their keys after the base's. */
    public static class BaseConfig {
        public void parse(JSONObject jsonObject) {
        }
    }
}
