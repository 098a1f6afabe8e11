/*
 * Gson fills maxPreviewTimes from the JSON key; a reply without that key leaves the int at 0.
 */
package com.velvolor.common.tools;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration 139: how many effects a locked result page shows before asking for a video
 * (its key unlock_fun_effect, as RemoteConfig reads it).
 */
public class ResultPreviewConfig {

    public static class Item extends ResultPreviewConfig {
        @SerializedName("unlock_fun_effect")
        public int maxPreviewTimes;

        public int getMaxPreviewTimes() {
            return maxPreviewTimes;
        }
    }
}
