/*
 * Wraps one SharedPreferences string lookup in a Callable, so the read happens when call runs
 * rather than when the object is built.
 */
package com.velvolor.common.tools;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceStringReader implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultValue;

    public PreferenceStringReader(SharedPreferences sharedPreferences, String key, String defaultValue) {
        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // Returns defaultValue, which may be null, when the key is absent; a non-string value
        // stored under the key makes getString throw ClassCastException.
        return this.preferences.getString(this.key, this.defaultValue);
    }
}
