package com.velvolor.common.tools;

import android.content.Context;
import android.media.AudioManager;

/**
 * Connects audio focus changes to PlaylistPlayer. Only a transient loss is resumed automatically
 * when focus comes back.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public AudioManager audioManager;
    public boolean pausedForFocusLoss;

    public AudioFocusHelper(Context app) {
        this.audioManager = (AudioManager) app.getSystemService("audio");
    }

    public void abandonFocus() {
        this.audioManager.abandonAudioFocus(this);
    }

    public boolean requestFocus() {
        // 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN. A result of 1 means
        // AUDIOFOCUS_REQUEST_GRANTED.
        return this.audioManager.requestAudioFocus(this, 3, 1) == 1;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Transient loss where ducking is allowed: playback continues at half volume.
            case -3:
                PlaylistPlayer.getInstance().getPlayer().setVolume(0.5f, 0.5f);
                return;
            case -2:
                PlaylistPlayer.getInstance().pauseInternal(false);
                // This flag lets the next gain resume playback.
                this.pausedForFocusLoss = true;
                return;
            case -1:
                // Permanent loss leaves the flag unset, so regaining focus does not resume.
                PlaylistPlayer.getInstance().pausePlayback();
                return;
            case 0:
            default:
                return;
            case 1:
                if (this.pausedForFocusLoss) {
                    PlaylistPlayer.getInstance().resume();
                }
                // Full volume is always restored on gain, whether the player was ducked or paused.
                PlaylistPlayer.getInstance().getPlayer().setVolume(1.0f, 1.0f);
                this.pausedForFocusLoss = false;
                return;
        }
    }
}
