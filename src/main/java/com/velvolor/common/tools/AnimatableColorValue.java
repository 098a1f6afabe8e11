/*
 * Adds nothing to AnimatableValue beyond fixing the value type to Integer.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * An animated property whose value is a colour.
 */
public class AnimatableColorValue extends AnimatableValue<Integer> {
    public AnimatableColorValue(List<AnimationKeyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
