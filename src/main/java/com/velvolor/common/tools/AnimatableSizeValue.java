/*
 * Fixes the keyframe value type to PointF, holding x and y scale, and hands the list on.
 */
package com.velvolor.common.tools;

import android.graphics.PointF;
import java.util.List;

/**
 * An animated property whose value is a scale (x and y).
 */
public class AnimatableSizeValue extends AnimatableValue<PointF> {
    public AnimatableSizeValue(List<AnimationKeyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
