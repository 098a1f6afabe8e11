/*
 * Fixes the keyframe value type to Path and hands the list to AnimatableValue.
 */
package com.velvolor.common.tools;

import android.graphics.Path;
import java.util.List;

/**
 * An animated property whose value is a shape.
 */
public class AnimatableShapeValue extends AnimatableValue<Path> {
    public AnimatableShapeValue(List<AnimationKeyframe<Path>> keyframes) {
        super(keyframes);
    }
}
