/*
 * Fixes the keyframe value type to String and adds nothing else.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * An animated property whose value is a text.
 */
public class AnimatableTextValue extends AnimatableValue<String> {
    public AnimatableTextValue(List<AnimationKeyframe<String>> keyframes) {
        super(keyframes);
    }
}
