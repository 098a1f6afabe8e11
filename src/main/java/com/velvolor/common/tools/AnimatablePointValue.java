/*
 * Fixes the keyframe value type to PointF; AnimatableValue keeps the list exactly as given.
 */
package com.velvolor.common.tools;

import android.graphics.PointF;
import java.util.List;

/**
 * An animated property whose value is a point.
 */
public class AnimatablePointValue extends AnimatableValue<PointF> {
    public AnimatablePointValue(List<AnimationKeyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
