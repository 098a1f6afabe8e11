/*
 * Keeps a few config values in the private preferences file "prefs_store", reached through the
 * context that AppContextHolder holds. Every call looks the file up again, so the singleton holds
 * no state of its own.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small stored values of the config managers (SharedPreferences "prefs_store").
 */
public class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("prefs_store", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        // Hidden keys decode to one name, so the key may hold a string: then the default.
        Object value = prefs().getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
