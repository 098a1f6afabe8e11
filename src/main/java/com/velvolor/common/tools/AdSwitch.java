/*
 * Reads the integer under key state from the private ad_switch preferences, giving 0 when it is
 * absent.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * The stored ad switch state; 1 lifts the frequency limits. Nothing in the app stores it.
 */
public final class AdSwitch {

    public static int getState(Context context) {
        return context.getSharedPreferences("ad_switch", Context.MODE_PRIVATE).getInt("state", 0);
    }
}
