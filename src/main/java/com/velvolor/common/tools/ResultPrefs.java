/*
 * Static accessors over KvStore, plus pass-throughs to AppPrefs that add no logic of their own.
 */
package com.velvolor.common.tools;

/**
 * Stored state of the result pages. The pending popup style and retention info are the ones the
 * home guides and exit popup leave in AppPrefs (guide sex, app retain info "count&item").
 */
public class ResultPrefs {

    /** When a result was last unlocked by a video; 0 while none was. */
    public static long getLastUnlockTime() {
        return KvStore.getInstance().get("result_last_unlock_time", 0L);
    }

    public static String getPendingPopupStyle() {
        // The popup style and the guide sex share one stored value, so writing either one changes
        // both.
        return AppPrefs.getGuideSex();
    }

    public static void setPendingPopupStyle(String style) {
        AppPrefs.setGuideSex(style);
    }

    public static String getPendingRetentionInfo() {
        return AppPrefs.getAppRetainInfo();
    }

    public static void setPendingRetentionInfo(String info) {
        AppPrefs.setAppRetainInfo(info);
    }

    /** True on the first entry to the page only. */
    public static boolean isFirstEnter(String page) {
        // A missing key means first entry. The flag is then stored as false under a per-page key,
        // such as "result_first_enter_share", so later calls for that page return false.
        boolean first = KvStore.getInstance().get("result_first_enter_" + page, true);
        if (first) {
            KvStore.getInstance().put("result_first_enter_" + page, false);
        }
        return first;
    }
}
