/*
 * Holds the keyframe list it is given in a public final field, assigned without copying.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * The keyframes of one animated property.
 */
public abstract class AnimatableValue<V> {
    public final List<AnimationKeyframe<V>> keyframes;

    public AnimatableValue(List<AnimationKeyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }
}
