/*
 * Stores the animation it is bound to in a public, nullable field; setAnimation accepts null to
 * unbind it.
 */
package com.velvolor.common.tools;

import android.support.annotation.Nullable;

/**
 * Gives an animation's values in its place; knows the animation it is set on.
 */
public class AnimationValueCallback<A> {
    @Nullable
    public BaseKeyframeAnimation<?, ?> animation;

    public void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
