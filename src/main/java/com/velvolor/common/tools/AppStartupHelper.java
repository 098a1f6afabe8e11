/*
 * init records the elapsed-realtime clock and registers lifecycle callbacks on the application.
 * The first onActivityCreated reports the gap since then, with the activity's simple class name,
 * and unregisters the callbacks. Only creation matters here; the other lifecycle methods are
 * empty.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Measures the start: the time from the application's creation to its first activity's creation
 * is tracked once as "AppStartTime".
 */
public final class AppStartupHelper {
    private AppStartupHelper() {
    }

    public static void init(final Application app) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // difference is a true duration.
        final long start = SystemClock.elapsedRealtime();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Unregistering on the first call means later activities, including recreations of
                // this one, never report again; calling init twice registers two listeners and
                // reports twice.
                app.unregisterActivityLifecycleCallbacks(this);
                EventTracker.track("AppStartTime", "activity", activity.getClass().getSimpleName(),
                        "ms", String.valueOf(SystemClock.elapsedRealtime() - start));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
