package com.velvolor.common.tools;

/**
 * Frame-by-frame playback.
 */
public interface FrameAnimation {
    /**
     * Told when a frame is shown.
     */
    interface FrameListener {
    }
}
