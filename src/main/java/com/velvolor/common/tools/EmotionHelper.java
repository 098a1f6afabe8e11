/*
 * Process-wide holder of the bundled emotions, built once and looked up by group index.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.bean.response.EmotionBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The emotions the app ships, by group (group 0 holds them all).
 */
public class EmotionHelper {
    private static final EmotionHelper INSTANCE = new EmotionHelper();

    /**
     * Built with singletonList and Arrays.asList, so the groups cannot change size; an add on a
     * returned list throws UnsupportedOperationException.
     */
    private final List<List<EmotionBean>> groups = Collections.singletonList(Arrays.asList(
            new EmotionBean("emotion_smile", "home_emotion_smile"),
            new EmotionBean("emotion_surprise", "home_emotion_surprise"),
            new EmotionBean("emotion_wink", "home_emotion_wink")));

    public static EmotionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The emotions of a group; an unknown group has none.
     */
    public List<EmotionBean> getEmotions(int group) {
        // Only index 0 exists, so group 1 or -1, for example, gets an empty list.
        if (group < 0 || group >= groups.size()) {
            return Collections.emptyList();
        }
        return groups.get(group);
    }
}
