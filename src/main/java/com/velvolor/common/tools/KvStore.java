/*
 * Reads and writes typed settings in one private SharedPreferences file named kv_store, through a
 * single shared instance. Every call looks the file up again through AppContextHolder, so the
 * holder must have its context before the first read or write. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (one SharedPreferences file).
 */
public final class KvStore {
    private static final KvStore INSTANCE = new KvStore();

    private KvStore() {
    }

    public static KvStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("kv_store", Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent. If a value of another type is stored under the key,
     * the SharedPreferences getter throws ClassCastException; the other get overloads behave the
     * same way.
     */
    public boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply returns before the disk write, but a read made straight after already sees the new
     * value; the other put overloads behave the same way.
     */
    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** Null while the key is not stored. */
    public String getString(String key) {
        return get(key, (String) null);
    }

    public String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }
}
