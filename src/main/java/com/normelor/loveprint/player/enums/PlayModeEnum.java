/*
 * Lists the three play modes with the int each one is stored under; valueOf(int) maps a stored int
 * back to a mode, and value() gives the int to store.
 */
package com.normelor.loveprint.player.enums;

/**
 * Play modes stored by AppPrefs.setPlayMode as their int value.
 */
public enum PlayModeEnum {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    private final int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    /** An unknown stored value reads as LOOP. */
    public static PlayModeEnum valueOf(int value) {
        for (PlayModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return LOOP;
    }

    public int value() {
        return value;
    }
}
