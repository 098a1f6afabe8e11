/*
 * Immutable event object whose two fields are final and set once in the constructor, so
 * subscribers cannot reassign them.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.player.Music;

/**
 * Posted when the voice broadcast / ringtone starts (playing true) or stops, with its track.
 */
public class PlayStateEvent {

    public final boolean playing;
    public final Music music;

    public PlayStateEvent(boolean playing, Music music) {
        this.playing = playing;
        this.music = music;
    }
}
