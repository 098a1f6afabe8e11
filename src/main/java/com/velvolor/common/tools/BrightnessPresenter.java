/*
 * Writes a clamped screenBrightness into the window attributes, then sets them back on the window,
 * which applies the change.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets the screen brightness of its activity's window (0 to 1).
 */
public class BrightnessPresenter extends BasePresenter {
    public final Activity activity;

    public BrightnessPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setBrightness(float brightness) {
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped to [0.01, 1]: 0 becomes 0.01 and 1.5 becomes 1, so a negative value never
        // reaches the window.
        params.screenBrightness = Math.max(0.01f, Math.min(brightness, 1f));
        activity.getWindow().setAttributes(params);
    }
}
