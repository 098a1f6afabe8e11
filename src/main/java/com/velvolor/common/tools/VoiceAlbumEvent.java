/*
 * An immutable event object whose single field names the album to open.
 */
package com.velvolor.common.tools;

/**
 * Asks for the player page of an album ("" when nothing is loaded).
 */
public class VoiceAlbumEvent {

    public final String album;

    public VoiceAlbumEvent(String album) {
        this.album = album;
    }
}
