/*
 * An immutable event object carrying one album string from the sender to whoever handles the
 * event.
 */
package com.velvolor.common.tools;

/**
 * Asks the ring tab to show the page of an album (ring column id, or ALBUM_LIKE / ALBUM_LATELY).
 */
public class AlbumEvent {
    private final String album;

    public AlbumEvent(String album) {
        this.album = album;
    }

    public String getAlbum() {
        return album;
    }
}
