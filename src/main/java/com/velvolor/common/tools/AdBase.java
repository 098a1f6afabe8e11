/*
 * The final load and destroy methods drive the life cycle. load records the placement and a
 * statistics builder, marks the ad as loading and calls the subclass's loadInternal. The SDK
 * callbacks then call onAdLoaded or onAdError, and later the impression, click and close methods.
 * Every event goes through the listener field, which starts as an EmptyAdListener so it needs no
 * null check before load. isValid combines the loaded state with the ad's age on the
 * elapsed-realtime clock.
 */
package com.velvolor.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zentetec.common.util.SceneStatistics;

/**
 * One ad from one SDK: the subclass loads it (loadInternal) and reports through the on* methods;
 * this base keeps its state and tells the listener. States: 0 new, 1 loading, 2 failed, 3 loaded,
 * 4 shown, 5 destroyed.
 */
public abstract class AdBase {
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_LOADED = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_DESTROYED = 5;

    public String mPlacementId;
    public Object mAdObject;
    public int mRealEcpm;
    public int mState;
    public boolean mHasCallShow;
    public SceneStatistics.AdStatisticBuilder mStatisticBuilder;
    /**
     * A null callbacks argument to load keeps the current listener instead of replacing it.
     */
    public AdCallbacks listener = new EmptyAdListener();
    public long loadedAt;

    public abstract String sdkName();

    public abstract int getAdType();

    public abstract void loadInternal();

    public abstract void destroyInternal(Object ad);

    public final void load(String placementId, String scene, AdCallbacks callbacks) {
        mPlacementId = placementId;
        if (callbacks != null) {
            listener = callbacks;
        }
        mStatisticBuilder = new SceneStatistics.AdStatisticBuilder()
                .addKeyValue("scene", scene)
                .addKeyValue("type", String.valueOf(getAdType()));
        // The state is set before loadInternal, so a synchronous onAdLoaded or onAdError inside
        // loadInternal is not overwritten afterwards.
        mState = STATE_LOADING;
        loadInternal();
    }

    public final void destroy() {
        // The guard makes repeated destroy calls harmless: destroyInternal runs once, and the ad
        // object is then dropped.
        if (mState != STATE_DESTROYED) {
            mState = STATE_DESTROYED;
            destroyInternal(mAdObject);
            mAdObject = null;
        }
    }

    /** How long a loaded ad may still be shown. */
    public long getAdValidPeriod() {
        // 1800000 ms is 30 minutes.
        return 1800000;
    }

    public boolean isValid() {
        // elapsedRealtime ignores wall-clock changes. An ad loaded at 1,000,000 ms stays valid
        // until just before 2,800,000 ms, and only while its state is still loaded.
        return mState == STATE_LOADED && SystemClock.elapsedRealtime() - loadedAt < getAdValidPeriod();
    }

    public void onAdLoaded(Object ad) {
        // A late SDK callback after destroy is ignored, so no ad object is attached again.
        if (mState == STATE_DESTROYED) {
            return;
        }
        mAdObject = ad;
        mState = STATE_LOADED;
        loadedAt = SystemClock.elapsedRealtime();
        listener.onAdLoaded();
    }

    public void onAdError(String msg) {
        if (mState == STATE_DESTROYED) {
            return;
        }
        mState = STATE_FAILED;
        // Records an AdError statistic from this load's scene and type, with the SDK name and the
        // failure message added.
        SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
                .addSdkName(sdkName()).addFail(msg).statistic("AdError");
        listener.onAdFailed();
    }

    public void onAdImpression() {
        mState = STATE_SHOWN;
        listener.onAdExposed();
    }

    public void onAdClicked() {
        listener.onAdClicked();
    }

    public void onAdClose() {
        listener.onAdClosed();
    }

    public void onVideoComplete() {
        listener.onVideoComplete();
    }

    public void onSkippedVideo() {
        listener.onSkippedVideo();
    }

    public void onAdDislikeSelect() {
        // A dislike choice reaches the listener as a close.
        listener.onAdClosed();
    }

    public void onDownloadStart() {
    }

    public void onAdDownloadFinished() {
    }

    public void onAdInstall() {
    }

    public void runUIThread(Runnable task) {
        // Runs the task inline on the main thread and otherwise posts it there, so it may run
        // after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
