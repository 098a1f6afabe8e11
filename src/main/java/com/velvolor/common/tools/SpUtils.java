/*
 * Reads, writes and removes string preferences in a single private file named by NAME.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * String values in the app's "sp_utils" preferences file.
 */
public final class SpUtils {
    private static final String NAME = "sp_utils";

    public static String getString(Context context, String key) {
        // "" is passed as the default for a missing key, and the stored value must be a String for
        // the cast to succeed.
        return (String) PreferenceUtils.getValue(context, NAME, key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceUtils.putValue(context, NAME, key, value);
    }

    public static void remove(Context context, String key) {
        // commit writes synchronously on the calling thread.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
