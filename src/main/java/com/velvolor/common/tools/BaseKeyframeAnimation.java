/*
 * Tracks one progress number over an ordered list of keyframes and turns it into a value of type
 * A. setProgress clamps the progress to the span the keyframes cover, stores it and notifies
 * listeners only if it changed. findKeyframe then picks the keyframe that contains that progress
 * and caches it. The linear and interpolated methods turn the progress into a fraction inside that
 * keyframe, and a subclass's getValue maps the keyframe plus that fraction to A. A value callback,
 * once set, is linked back to this animation.
 */
package com.velvolor.common.tools;

import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    public final List<? extends AnimationKeyframe<K>> keyframes;
    public final List<AnimationListener> listeners = new ArrayList<>();
    /**
     * Once set, getLinearCurrentProgress returns 0 for every progress, without looking up a
     * keyframe.
     */
    public boolean isDiscrete = false;
    @Nullable
    public AnimationValueCallback<A> valueCallback;
    public float progress = 0f;

    @Nullable
    public AnimationKeyframe<K> cachedKeyframe;

    public BaseKeyframeAnimation(List<? extends AnimationKeyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setIsDiscrete() {
        isDiscrete = true;
    }

    public float getLinearCurrentProgress() {
        if (isDiscrete) {
            return 0f;
        }
        AnimationKeyframe<K> keyframe = findKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // The position inside the current keyframe as a fraction of its length: with a keyframe
        // from 0.2 to 0.6 and progress 0.3, this gives 0.1 / 0.4 = 0.25.
        return (progress - keyframe.getStartProgress()) /
                (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @FloatRange(from = 0f, to = 1f)
    public final float getKeyframeStartProgress() {
        if (keyframes.isEmpty()) {
            return 0f;
        }

        return keyframes.get(0).getStartProgress();
    }

    @FloatRange(from = 0f, to = 1f)
    public float getEndProgress() {
        if (keyframes.isEmpty()) {
            return 1f;
        }

        return keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public float getProgress() {
        return progress;
    }

    public final float getCurrentInterpolatedProgress() {
        AnimationKeyframe<K> keyframe = findKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // Passes the linear fraction through the keyframe's own interpolator; a discrete animation
        // passes 0.
        return keyframe.interpolator
                .getInterpolation(getLinearCurrentProgress());
    }

    public A getValue() {
        return getValue(findKeyframe(), getCurrentInterpolatedProgress());
    }

    public abstract A getValue(AnimationKeyframe<K> keyframe, float keyframeProgress);

    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // Clamps to the span the keyframes cover: with keyframes from 0.1 to 0.9, a call with 0.95
        // stores 0.9. With no keyframes the range is 0 to 1.
        if (progress < getKeyframeStartProgress()) {
            progress = getKeyframeStartProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // Returns early when the value is unchanged, so listeners hear only about real changes.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    /**
     * Needs at least one keyframe, because the search starts from keyframes.get(size - 1).
     */
    public final AnimationKeyframe<K> findKeyframe() {
        AnimationKeyframe<K> keyframe = cachedKeyframe;
        if (keyframe != null && keyframe.containsProgress(progress)) {
            return cachedKeyframe;
        }

        keyframe = keyframes.get(keyframes.size() - 1);
        // Progress at or after the last keyframe's start keeps the last keyframe. Otherwise the
        // loop walks backwards to the first keyframe that contains it, and if none does it ends on
        // index 0.
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    public void setValueCallback(@Nullable AnimationValueCallback<A> valueCallback) {
        // Unlinks the old callback before linking the new one, so only the current callback points
        // at this animation.
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setAnimation(this);
        }
    }

    public interface AnimationListener {
        void onValueChanged();
    }
}
