/*
 * Adapts MusicPlayerView's callbacks to the player page's own methods: start maps to
 * onPlayStarted, pause and stop both map to onPlayPaused, and buffering and progress pass through
 * unchanged.
 */
package com.velvolor.common.tools;

/**
 * The player page's side of MusicPlayerView, under the names the page implements.
 */
public interface OnPlayerEventListener extends MusicPlayerView {
    void onPlayStarted();

    void onPlayPaused();

    void updateProgress(int progress);

    void updateBufferProgress(int percent);

    @Override
    default void onPlayerStart() {
        onPlayStarted();
    }

    @Override
    default void onPlayerPause() {
        onPlayPaused();
    }

    /**
     * Stop has no callback of its own, so the page treats it as a pause.
     */
    @Override
    default void onPlayerStop() {
        onPlayPaused();
    }

    @Override
    default void onBufferingUpdate(int percent) {
        updateBufferProgress(percent);
    }

    @Override
    default void onProgress(int position) {
        updateProgress(position);
    }
}
