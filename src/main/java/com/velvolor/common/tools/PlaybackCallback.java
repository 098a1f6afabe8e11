/*
 * Only start and pause must be implemented; resume, progress and finished are optional and do
 * nothing by default.
 */
package com.velvolor.common.tools;

/**
 * Events of the speech engines (SpeechManager, LocalEngine); also called SpeechListener.
 */
public interface PlaybackCallback {
    void onPlaybackStarted();

    void onPlaybackPaused();

    default void onPlaybackResumed() {
    }

    default void onPlaybackProgress(int percent) {
    }

    default void onPlaybackFinished() {
    }
}
