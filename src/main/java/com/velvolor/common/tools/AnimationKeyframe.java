/*
 * Holds one keyframe's values, interpolator and frame span, and converts that span into progress
 * between 0 and 1 over the composition's duration. With no composition the keyframe covers all of
 * 0 to 1; with a null endFrame it runs to 1.
 */
package com.velvolor.common.tools;

import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

/**
 * A keyframe: a value that changes from startValue to endValue between two frames along the
 * interpolator. A static keyframe (no interpolator) holds one value over the whole animation.
 */
public class AnimationKeyframe<T> {
    @Nullable
    public final Composition composition;
    public final T startValue;
    /**
     * endValue and endFrame are not final, so they can be set after construction.
     */
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;

    public AnimationKeyframe(@Nullable Composition composition, T startValue, T endValue, @Nullable Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartProgress() {
        // Example: for a composition starting at frame 10 and lasting 100 frames, a startFrame of
        // 30 gives (30 - 10) / 100 = 0.2.
        return composition == null ? 0f : (startFrame - composition.startFrame) / composition.getDurationFrames();
    }

    public float getEndProgress() {
        if (composition == null || endFrame == null) {
            return 1f;
        }
        // With endFrame 50, the same keyframe ends at 0.2 + 20 / 100 = 0.4.
        return getStartProgress() + (endFrame - startFrame) / composition.getDurationFrames();
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    public boolean containsProgress(float progress) {
        // The end is excluded, so two adjacent keyframes never both claim one progress value;
        // progress 1.0 lies outside every keyframe whose end is 1.
        return progress >= getStartProgress() && progress < getEndProgress();
    }
}
