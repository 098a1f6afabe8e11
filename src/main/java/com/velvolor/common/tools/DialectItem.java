/*
 * Holds one voice's display data in final fields set once in the constructor; DialectAdapter reads
 * them to build and style each row.
 */
package com.velvolor.common.tools;

/**
 * A voice in the speech assistant's list: name, voice id, header background and icon; a locked
 * voice is unlocked by a reward video.
 */
public class DialectItem {
    private final boolean locked;
    private final String name;
    private final String voiceId;
    /**
     * A drawable id used only for the header background; -1 means none, and the default row
     * background is used.
     */
    private final int bg;
    /**
     * A drawable id; -1 leaves the row's icon untouched.
     */
    private final int icon;

    public DialectItem(boolean locked, String name, String voiceId, int bg, int icon) {
        this.locked = locked;
        this.name = name;
        this.voiceId = voiceId;
        this.bg = bg;
        this.icon = icon;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getName() {
        return name;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public int getBg() {
        return bg;
    }

    public int getIcon() {
        return icon;
    }
}
