// Stand-in for com.ui.AdLoadingLayout (an ad library's "ad loading" placeholder view): a plain
// indeterminate progress spinner shown in an ad slot until the ad is in.
package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AdLoadingLayout extends FrameLayout {
    public AdLoadingLayout(Context context) {
        this(context, null);
    }

    public AdLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
