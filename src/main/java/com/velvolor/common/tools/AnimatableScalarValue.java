/*
 * Fixes the keyframe value type to Float and adds nothing else.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * An animated property whose value is a number.
 */
public class AnimatableScalarValue extends AnimatableValue<Float> {
    public AnimatableScalarValue(List<AnimationKeyframe<Float>> keyframes) {
        super(keyframes);
    }
}
