/*
 * Stores the Float keyframes it is given in the base class and adds nothing else.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * An animated property whose value is a time in seconds.
 */
public class AnimatableFrameValue extends AnimatableValue<Float> {
    public AnimatableFrameValue(List<AnimationKeyframe<Float>> keyframes) {
        super(keyframes);
    }
}
