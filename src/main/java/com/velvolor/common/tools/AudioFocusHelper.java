/*
 * Requests and releases music-stream audio focus and turns each focus change into a call on the
 * PlaylistPlayer singleton. The pausedForFocusLoss flag carries state between callbacks: a
 * transient loss sets it, and the next gain reads it to decide whether to resume.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.media.AudioManager;

/**
 * Connects audio focus changes to PlaylistPlayer. Only a transient loss is resumed automatically
 * when focus comes back.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public AudioManager audioManager;
    /**
     * Set only by a transient loss and cleared on every gain, so a permanent loss followed by a
     * gain does not restart playback.
     */
    public boolean pausedForFocusLoss;

    public AudioFocusHelper(Context app) {
        this.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    public void abandonFocus() {
        this.audioManager.abandonAudioFocus(this);
    }

    public boolean requestFocus() {
        // Asks for lasting focus on the music stream and returns true only for an immediate grant;
        // any other result gives false.
        return this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lowers volume to half instead of pausing; the gain branch restores full volume.
                PlaylistPlayer.getInstance().getPlayer().setVolume(0.5f, 0.5f);
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pauses through pauseInternal with false, unlike the permanent-loss branch, and
                // flags the pause so a later gain resumes it.
                PlaylistPlayer.getInstance().pauseInternal(false);
                this.pausedForFocusLoss = true;
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                PlaylistPlayer.getInstance().pausePlayback();
                return;
            case AudioManager.AUDIOFOCUS_NONE:
            default:
                return;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (this.pausedForFocusLoss) {
                    PlaylistPlayer.getInstance().resume();
                }
                // Runs on every gain, which also undoes a volume reduction that never paused
                // playback.
                PlaylistPlayer.getInstance().getPlayer().setVolume(1.0f, 1.0f);
                this.pausedForFocusLoss = false;
                return;
        }
    }
}
