/*
 * Each load goes through RingClient with an Answer whose onResult does the work. The view is
 * checked on every answer because it may have detached while the request ran. Results are cached
 * in AppPrefs before that check, so the cache is updated even when no view receives the answer.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;
import com.normelor.loveprint.mvp.model.RingClient;
import com.normelor.loveprint.player.Music;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.ToastHelper;

/**
 * Presenter of the ring pages: loads columns (kept as JSON for the next start), the ringtones of a
 * column (the list loaded last and its album are kept for the voice button), hot words and search
 * results from the ring server. A failed load shows a toast.
 */
public class RingPresenter extends BasePresenter<PlayView> {
    private final RingClient client;

    public RingPresenter(Context context) {
        super(context);
        client = new RingClient(context);
    }

    public void loadColumns() {
        client.loadColumns(new Answer<RingColSubResponse>() {
            @Override
            public void onResult(RingColSubResponse result) {
                AppPrefs.setRingSubData(new Gson().toJson(result));
                if (getView() != null) {
                    getView().onColumnsLoaded(result);
                }
            }
        });
    }

    /** colType is handed back with the answer; page 1 is the first page. */
    public void loadRings(final String columnId, int page, final int colType) {
        client.loadRings(columnId, page, new Answer<RingColResResponse>() {
            @Override
            public void onResult(RingColResResponse result) {
                // A null ringtone list is tolerated; the answer is still cached and passed on, and
                // the view decides what to do with it.
                if (result.getRingTones() != null) {
                    for (Music music : result.getRingTones()) {
                        // Every entry gets the column id as its album, overwriting whatever the
                        // server sent.
                        music.setAlbum(columnId);
                    }
                }
                // Each call overwrites the previous cache, so only the last column loaded is kept,
                // together with its id.
                AppPrefs.setRingRecommendData(new Gson().toJson(result));
                AppPrefs.setRingAlbum(columnId);
                if (getView() != null) {
                    getView().onColumnResult(result, colType);
                }
            }
        });
    }

    public void loadHotWords() {
        client.loadHotWords(new Answer<RingHotWordResponse>() {
            @Override
            public void onResult(RingHotWordResponse result) {
                if (getView() != null) {
                    getView().onHotWordLoaded(result);
                }
            }
        });
    }

    public void search(String word, final int colType) {
        // Search always asks for page 1, and unlike loadRings its results are neither cached nor
        // tagged with an album.
        client.search(word, 1, new Answer<RingColResResponse>() {
            @Override
            public void onResult(RingColResResponse result) {
                if (getView() != null) {
                    getView().onColumnResult(result, colType);
                }
            }
        });
    }

    /**
     * Subclasses supply only onResult. Every failed request of this presenter shows the same
     * toast, whether or not a view is attached.
     */
    private abstract static class Answer<T> implements RingClient.Callback<T> {
        @Override
        public void onFailed() {
            ToastHelper.show("网络不给力，请稍后再试");
        }
    }
}
