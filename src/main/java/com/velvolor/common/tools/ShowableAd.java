/*
 * Interface for a loaded ad that displays itself over the given activity.
 */
package com.velvolor.common.tools;

import android.app.Activity;

/**
 * A loaded ad that shows itself full screen.
 */
public interface ShowableAd {
    void show(Activity activity);
}
