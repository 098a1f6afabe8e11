/*
 * Maps two PlaybackCallback events onto view calls through default methods and leaves the other
 * PlaybackCallback methods to implementations.
 */
package com.velvolor.common.tools;

/**
 * Speech events a presenter relays to its view besides PlayerListener's: the engines' progress
 * as a position, and speech beginning as the music being cleared (a spoken item, no track).
 */
public interface MusicPresenter extends PlaybackCallback {
    void onPositionChanged(int position);

    void onMusicCleared();

    @Override
    default void onPlaybackProgress(int percent) {
        onPositionChanged(percent);
    }

    @Override
    default void onPlaybackResumed() {
        onMusicCleared();
    }
}
