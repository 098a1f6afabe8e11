/*
 * Holds one playlist entry with plain getters and setters, and the full constructor sets every
 * field. Equality ignores id, titles and counts, so entries compare by what plays.
 */
package com.normelor.loveprint.player;

import android.text.TextUtils;

/**
 * One playlist entry: a ringtone from the ring server (type 0, path = audio URL) or a voice item
 * (type 1, path = the text to speak; without one, the weather broadcast). Field names match the ring
 * server's JSON; greenDAO keeps the playlist in the Music table.
 */
public class Music {
    /**
     * Row id, left out of equals and hashCode, so a stored copy and a freshly parsed one can still
     * match.
     */
    private Long id;
    /**
     * Part of equality, so a ringtone and a voice item with the same path never match.
     */
    private int type;
    private String ringId;
    private String title;
    private String artist;
    private String album;
    private String path;
    private String coverPath;
    /**
     * Duration and listen count stay strings as received; the list shows the count only when it is
     * non-empty.
     */
    private String duration;
    private String listenCount;
    private String icon;

    public Music() {
    }

    public Music(Long id, int type, String ringId, String title, String artist, String album, String path,
                 String coverPath, String duration, String listenCount, String icon) {
        this.id = id;
        this.type = type;
        this.ringId = ringId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
        this.coverPath = coverPath;
        this.duration = duration;
        this.listenCount = listenCount;
        this.icon = icon;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getRingId() { return ringId; }
    public void setRingId(String ringId) { this.ringId = ringId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getListenCount() { return listenCount; }
    public void setListenCount(String listenCount) { this.listenCount = listenCount; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    /**
     * The same ring (or voice text) of the same type, wherever the object came from.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof Music)) {
            return false;
        }
        Music m = (Music) o;
        // TextUtils.equals treats two nulls as equal, so two entries of the same type with null
        // ringId and null path match.
        return type == m.type && TextUtils.equals(ringId, m.ringId) && TextUtils.equals(path, m.path);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal entries hash alike. A null field
        // appears as the text null: ringId r1 with a null path hashes the string r1|null, times
        // 31, plus type.
        return (ringId + "|" + path).hashCode() * 31 + type;
    }
}
