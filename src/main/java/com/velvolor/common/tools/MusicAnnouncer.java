/*
 * Posts an AlbumEvent with the track's album to the default EventBus, which delivers it to every
 * registered subscriber for that event; a null track posts nothing. One instance serves the whole
 * app.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.player.Music;

import org.greenrobot.eventbus.EventBus;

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
            EventBus.getDefault().post(new AlbumEvent(music.getAlbum()));
        }
    }
}
