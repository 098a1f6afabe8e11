/*
 * Turns an animator's absolute values into relative horizontal scroll steps for the activity's
 * function list, keeping the previous value on the activity between updates.
 */
package com.velvolor.common.tools;

import android.animation.ValueAnimator;

import com.components.PhotoAdjustActivity;

/**
 * Scrolls the function list by the distance animated since the last update.
 */
public class FunListScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoAdjustActivity activity;

    public FunListScrollListener(PhotoAdjustActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (activity.mRvFunList != null) {
        	// Example: animated value 120 with stored value 100 scrolls the list by 20.
        	activity.mRvFunList.scrollBy((int) valueAnimator.getAnimatedValue() - PhotoAdjustActivity.getLastScrollX(activity), 0);
        }
        PhotoAdjustActivity.setLastScrollX(activity, (int) valueAnimator.getAnimatedValue());
    }
}
