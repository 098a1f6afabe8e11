/*
 * Both checks read a boolean from the private "user_rights" SharedPreferences through the
 * application context, defaulting to false.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * The user's paid rights (no ads, privileged), as stored in "user_rights". Nothing in the app
 * grants them, so both answer no unless the store says otherwise.
 */
public final class UserRights {
    private static boolean get(String key) {
        Context context = AppContextHolder.getContext();
        // With no application context yet, every right reads as false instead of throwing.
        return context != null && context.getSharedPreferences("user_rights", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean isAdFree() {
        return get("ad_free");
    }

    public static boolean isPrivileged() {
        return get("privileged");
    }
}
