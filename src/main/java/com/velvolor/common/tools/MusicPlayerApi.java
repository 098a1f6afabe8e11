package com.velvolor.common.tools;

/**
 * Marker of the playback facade (MusicPlayer).
 */
public interface MusicPlayerApi {
}
