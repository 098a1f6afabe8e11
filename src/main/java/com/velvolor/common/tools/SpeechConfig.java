/*
 * Holds one speech setup: whether the voice is locked, the voice id, and a speed and pitch that
 * can be changed.
 */
package com.velvolor.common.tools;

/**
 * The speech assistant's choice, stored as JSON by AppPrefs.setTtsConfig: a locked voice is an
 * online (iFlytek) voice, the others are local voices; speed and pitch run from 0 to 15.
 */
public class SpeechConfig {
    /**
     * The lock and the voice choice are fixed at construction; only speed and pitch have setters.
     */
    private boolean locked;
    private String voiceId;
    private int speed;
    private int pitch;

    public SpeechConfig(boolean locked, String voiceId, int speed, int pitch) {
        this.locked = locked;
        this.voiceId = voiceId;
        this.speed = speed;
        this.pitch = pitch;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * The value is stored as given with no range check, so callers must keep it within 0 to 15.
     * The same holds for pitch.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }
}
