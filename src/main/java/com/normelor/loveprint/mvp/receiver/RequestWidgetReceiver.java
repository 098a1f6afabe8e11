/*
 * Listens for broadcasts and logs each action. For the weather-widget dialog request action, it
 * reports a WidgetBtn event tagged by whether the static firstIn flag is set.
 */
package com.normelor.loveprint.mvp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velvolor.common.tools.StatEvents;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RequestWidgetReceiver extends BroadcastReceiver {

    /**
     * Shared static flag that is read when reporting; nothing in this class sets it.
     */
    public static boolean firstIn = false;

    @Override public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        Log.e("TAGS", "RequestWidgetReceiver action:" + action);
        if ("com.normelor.loveprint.REQUEST_DIALOG_WEATHER_WIDGET".equals(action)) {
            StatEvents.onEvent("WidgetBtn", new String[]{"ifFirst", firstIn ? "firstin" : "UnFirstin"});
        }
    }
}
