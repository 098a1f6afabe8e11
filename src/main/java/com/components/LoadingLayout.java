/*
 * A FrameLayout that, in both constructors, adds one indeterminate ProgressBar centred at its own
 * size. The spinner shows for as long as the layout is visible, so callers hide the layout to end
 * it.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading state over a page: a spinner in the middle until the page hides it.
 */
public class LoadingLayout extends FrameLayout {
    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
