// Stand-in for the Baidu mobads SDK's com.baidu.mobads.sdk.api.FullScreenVideoAd (full-screen video ad):
// load() loads at once (fails without a placement id); show() reports shown, completion, then closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class FullScreenVideoAd {
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(adPlaceId)) {
            listener.onAdFailed("no ad place id");
            return;
        }
        // Ready at once, with both callbacks before load() returns; the Baidu SDK fetches the ad
        // and video over the network and calls back later.
        ready = true;
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.playCompletion();
        listener.onAdClose(1f);
    }

    public interface FullScreenVideoAdListener {
        void playCompletion();

        void onAdSkip(float playScale);

        void onAdShow();

        void onAdLoaded();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onAdFailed(String msg);

        void onAdClose(float playScale);

        void onAdClick();
    }
}
