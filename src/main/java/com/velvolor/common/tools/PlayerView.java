/*
 * Adapts MusicPlayerView to a voice screen: start, stop and pause collapse into two callbacks,
 * buffering and progress are dropped, and a changed track is passed on as the current ringtone.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.player.Music;

/**
 * A MusicPlayerController view that only follows whether the voice plays and which ringtone is
 * current: start is "ready", stop and pause are "stopped".
 */
public interface PlayerView extends MusicPlayerView {

    void onVoiceReady();

    void onVoiceStopped();

    void onRingtoneChanged(Music music);

    @Override
    default void onPlayerStart() {
        onVoiceReady();
    }

    @Override
    default void onPlayerStop() {
        onVoiceStopped();
    }

    @Override
    default void onPlayerPause() {
        onVoiceStopped();
    }

    /**
     * Progress updates are ignored; a view that needs them overrides these defaults.
     */
    @Override
    default void onBufferingUpdate(int percent) {
    }

    @Override
    default void onProgress(int position) {
    }

    @Override
    default void onMusicChanged(Music music) {
        onRingtoneChanged(music);
    }
}
