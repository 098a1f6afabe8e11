/*
 * loadHotWords builds a NativeCPUManager with the app context and this presenter as listener, then
 * requests channel CHANNEL_HOT_WORDS. onAdLoaded swaps in a copy of the result and tells the view
 * if it is a NewsMainView, which can then read getHotWords. Errors are only logged, leaving the
 * previous list in place.
 */
package com.velvolor.common.tools;

import android.util.Log;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the hot words (the content SDK's hot-word channel) and tells the attached NewsMainView.
 */
public class HotWordPresenter extends BasePresenter<Object> implements NativeCPUManager.CPUAdListener {

    /**
     * The content SDK's channel of hot words.
     */
    public static final int CHANNEL_HOT_WORDS = 1090;
    public static final String APP_SID = "content";

    /**
     * Starts empty and is only ever replaced by a copy, so getHotWords never returns null.
     */
    private List<IBasicCPUData> hotWords = new ArrayList<>();

    public static HotWordPresenter create() {
        return new HotWordPresenter();
    }

    public void loadHotWords() {
        new NativeCPUManager(AppContextHolder.getContext(), APP_SID, this).loadAd(1, CHANNEL_HOT_WORDS, false);
    }

    public List<IBasicCPUData> getHotWords() {
        return hotWords;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // A new list each time: the page keeps the previous one while a load brings none.
        hotWords = new ArrayList<>(list);
        if (getView() instanceof NewsMainView) {
            ((NewsMainView) getView()).onHotWordsLoaded();
        }
    }

    @Override
    public void onAdError(String msg, int errorCode) {
        Log.w("HotWordPresenter", "hot words: " + msg + " (" + errorCode + ")");
    }
}
