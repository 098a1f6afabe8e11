/*
 * Looks up the app's version name and sends a Stats event with type, value, version and extra, all
 * as strings.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * Reports a statistic of the app (type and value, with optional extra text) to the analytics
 * sink, tagged with the app's version.
 */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void report(Context context, int type, int value, String extra) {
        String version;
        try {
            // Any failure during the version lookup leaves the version as "".
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        // Example: report(ctx, 3, 7, null) sends type "3", value "7" and extra "".
        EventTracker.track("Stats", "type", String.valueOf(type), "value", String.valueOf(value),
                "version", version, "extra", extra == null ? "" : extra);
    }
}
