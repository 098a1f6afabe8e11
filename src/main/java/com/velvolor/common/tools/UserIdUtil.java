/*
 * Returns the given id unchanged when it is non-empty or there is no context; only an empty id
 * with a context falls back to Settings.Secure.ANDROID_ID.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The user id sent with reward videos: the app's own user id, else the device's Android id.
 */
public final class UserIdUtil {
    public static String getUserId(Context context, String userId) {
        // Empty means null or zero length, as TextUtils.isEmpty judges it.
        if (!TextUtils.isEmpty(userId) || context == null) {
            return userId;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
