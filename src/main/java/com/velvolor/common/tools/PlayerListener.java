/*
 * Buffering, progress and track changes must be implemented. The other callbacks default to doing
 * nothing, so a listener overrides only the start, pause or stop it cares about.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.player.Music;

/**
 * Events of the MediaPlayer playlist (PlaylistPlayer). onPlay and onPause reach a listener through
 * onPlayerStart and onPlayerPause unless it overrides them (a BasePresenter's onPause does the same).
 */
public interface PlayerListener {
    void onBufferingUpdate(int percent);

    void onProgress(int position);

    void onMusicChanged(Music music);

    default void onPlay() {
        onPlayerStart();
    }

    default void onPause() {
        onPlayerPause();
    }

    default void onPlayerStart() {
    }

    default void onPlayerPause() {
    }

    default void onPlayerStop() {
    }
}
