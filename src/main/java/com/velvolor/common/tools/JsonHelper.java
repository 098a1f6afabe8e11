/*
 * Static wrappers around one shared Gson instance; the constructor is protected so JsonParser can
 * extend the class.
 */
package com.velvolor.common.tools;

import com.google.gson.Gson;

/**
 * JSON to and from objects with Gson (JsonParser is the same class).
 */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    protected JsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Gson returns null when json is null.
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
