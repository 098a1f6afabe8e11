/*
 * Fixes the keyframe value type to Integer and passes the list straight to AnimatableValue.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * An animated property whose value is an integer.
 */
public class AnimatableIntegerValue extends AnimatableValue<Integer> {
    public AnimatableIntegerValue(List<AnimationKeyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
