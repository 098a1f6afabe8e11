/*
 * An immutable event: the flag is fixed at construction and read through isSpeaking, and
 * subscribers choose to detach or re-attach by it.
 */
package com.velvolor.common.tools;

/**
 * Posted by the speech assistant: false while it uses the speech engines for a preview, true when
 * it hands them back, so the player page detaches from and re-attaches to the player.
 */
public class RefreshEvent {
    private final boolean speaking;

    public RefreshEvent(boolean speaking) {
        this.speaking = speaking;
    }

    public boolean isSpeaking() {
        return speaking;
    }
}
