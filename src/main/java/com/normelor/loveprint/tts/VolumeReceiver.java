/*
 * Forwards volume-change broadcasts to one listener. onReceive calls updateVolumeView only when a
 * listener is set and the action string matches, so other actions are ignored. Each setListener
 * call replaces the previous listener.
 */
package com.normelor.loveprint.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears android.media.VOLUME_CHANGED_ACTION (the hardware volume keys) and tells its listener.
 */
public class VolumeReceiver extends BroadcastReceiver {
    private OnVolumeChangeListener listener;

    public void setListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && "android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            listener.updateVolumeView();
        }
    }

    public interface OnVolumeChangeListener {
        void updateVolumeView();
    }
}
