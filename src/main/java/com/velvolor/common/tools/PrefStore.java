/*
 * A process-wide store created on the first getInstance; later calls ignore their context. useKey
 * must come before putValue, since each write goes under the key set most recently.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device values in the "device_info" preferences, written under the key last chosen by useKey.
 */
public final class PrefStore {
    private static PrefStore instance;
    private final SharedPreferences prefs;
    private String key;

    private PrefStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore(context);
        }
        return instance;
    }

    public synchronized void useKey(String key) {
        this.key = key;
    }

    public synchronized void putValue(String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
