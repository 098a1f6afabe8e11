package com.velvolor.common.tools;

/**
 * Configuration 139: how many effects a locked result page shows before asking for a video.
 */
public class ResultPreviewConfig {

    public static class Item extends ResultPreviewConfig {
        public int maxPreviewTimes;

        public int getMaxPreviewTimes() {
            return maxPreviewTimes;
        }
    }
}
