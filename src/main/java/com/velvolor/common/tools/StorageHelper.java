/*
 * Opens the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK lets the screen
 * start from any context, including one that is not an activity.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Storage access was refused: opens the app's system settings page, where it can be granted.
 */
public class StorageHelper {

    public static void resume(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
