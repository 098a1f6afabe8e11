// Stand-in for GrowingIO's VdsAgent (auto-tracking hooks the GrowingIO plugin inserts): analytics
// only, so every hook does nothing here.
package com.growingio.android.sdk.autoburry;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class VdsAgent {
    public static void onClick(Object listener, View view) {
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void onStopTrackingTouch(Object listener, View seekBar) {
    }

    public static void showDialogFragment(Object dialog, Object manager, String tag) {
    }
}
