/*
 * Callbacks a controller calls on its view for stop, start, pause, buffering, progress and track
 * changes; implementations only react to them.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.player.Music;

/**
 * The view MusicPlayerController reports to.
 */
public interface MusicPlayerView {
    void onPlayerStop();

    void onPlayerStart();

    void onPlayerPause();

    void onBufferingUpdate(int percent);

    void onProgress(int position);

    void onMusicChanged(Music music);
}
