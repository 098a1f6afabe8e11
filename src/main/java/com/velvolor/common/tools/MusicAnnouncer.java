package com.velvolor.common.tools;

import com.normelor.loveprint.player.Music;

/**
 * Tells the other screens which album the current track belongs to.
 */
public class MusicAnnouncer {
    private static final MusicAnnouncer INSTANCE = new MusicAnnouncer();

    public static MusicAnnouncer getInstance() {
        return INSTANCE;
    }

    public void announce(Music music) {
        if (music != null) {
            EventHub.getDefault().post(new AlbumEvent(music.getAlbum()));
        }
    }
}
