/*
 * Pauses the shared PlaylistPlayer on every broadcast it receives, without reading the intent, so
 * only the filter it is registered with decides when this happens.
 */
package com.normelor.loveprint.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvolor.common.tools.PlaylistPlayer;

/**
 * Pauses the music when the audio output becomes noisy (headphones unplugged).
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PlaylistPlayer.getInstance().pausePlayback();
    }
}
