package com.velvolor.common.tools;

/**
 * Player events a presenter relays to its view besides PlayerListener's.
 */
public interface MusicPresenter {
    void onPositionChanged(int position);

    void onMusicCleared();
}
