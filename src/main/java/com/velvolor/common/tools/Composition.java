/*
 * Stores the first and last frame of an animation; the duration is their difference, so 0 to 60
 * gives 60 frames.
 */
package com.velvolor.common.tools;

/**
 * An animation's frame range, which keyframe frames are measured against.
 */
public class Composition {
    public final float startFrame;
    public final float endFrame;

    public Composition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
