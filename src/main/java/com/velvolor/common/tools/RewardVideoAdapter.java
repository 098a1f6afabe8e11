/*
 * Adapts a rewarded video ad from the com.qq.e SDK to the base ad adapter lifecycle. loadInternal
 * builds the ad with a listener that forwards clicks, closes, loads, impressions and errors to
 * base-class callbacks, attaches server-side verification carrying the user id, and starts
 * loading; show checks that the ad is still usable before displaying it on the UI thread.
 * showStartTime links onADShow to measurePlayDuration, which reports play duration once, at video
 * completion or destroy. IFMI.sCIF is set true before showing and false on close or error.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zentetec.common.util.SceneStatistics;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.ui.util.IFMI;

import java.util.Map;

public class RewardVideoAdapter extends BaseAdAdapter implements AdAdapter {
    public Context context;
    public RewardVideoAD rewardVideoAd;
    public String placementId;
    // -1 until the ad is shown; reset to 0 once the play duration has been reported.
    public long showStartTime = -1;

    public RewardVideoAdapter(Context context) {
        this.context = context;
        placementId = AdConfig.getInstance().getPlacementId();
    }

    @Override
    public void loadInternal() {
        // An empty placement id fails the load at once and no new ad object is created.
        if (TextUtils.isEmpty(placementId)) {
            onAdError(KeyedStringDecoder.decodeKeyed(""));
            return;
        }

        rewardVideoAd = new RewardVideoAD(context, mPlacementId, new RewardVideoADListener() {
            @Override
            public void onADClick() {
                onAdClicked();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADClose() {
                onAdClose();
                IFMI.sCIF(false);
            }

            @Override
            public void onADLoad() {

                // The ECPM level is parsed into mRealEcpm; a non-numeric value leaves mRealEcpm
                // unchanged but is still recorded as a string in the statistics.
                String ecpm = rewardVideoAd.getECPMLevel();
                if (!TextUtils.isEmpty(ecpm)) {
                    try {
                        mRealEcpm = Integer.parseInt(ecpm);
                    } catch (NumberFormatException ignored) {
                    }
                    if (mStatisticBuilder != null) {
                        mStatisticBuilder.addKeyValue(
                                KeyedStringDecoder.decodeKeyed(""), ecpm);
                    }
                }
                onAdLoaded(rewardVideoAd);
            }

            @Override
            public void onADShow() {
                // Records the show time so measurePlayDuration can compute elapsed milliseconds.
                showStartTime = System.currentTimeMillis();

                SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
                        .addSdkName(sdkName())
                        .addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
                        .statistic(KeyedStringDecoder.decodeKeyed(""));
                onAdImpression();
            }

            @Override
            public void onError(AdError error) {
                onAdError(error.getErrorMsg());
                IFMI.sCIF(false);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The qualified call reaches the outer adapter's onVideoComplete rather than the
                // listener's own method of the same name.
                RewardVideoAdapter.this.onVideoComplete();
            }

            @Override
            public void onVideoComplete() {
                measurePlayDuration();
            }

            @Override
            public void onADExpose() {
            }
        }, false);

        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(UserIdUtil.getUserId(AppContextHolder.getContext(), UserConfig.getInstance().getUserId()))
                .build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        rewardVideoAd.loadAD();
    }

    @Override
    public String sdkName() {
        return  KeyedStringDecoder.decodeKeyed("");
    }

    @Override
    public long getAdValidPeriod() {

        // 2,400,000 ms is 40 minutes.
        return 2400000;
    }

    @Override
    public int getAdType() {
        return 113;
    }


    @Override
    public void show(final Activity activity) {
        // A missing, already shown, invalid or not-yet-loaded ad is not shown; only a statistic
        // carrying the current state is recorded before returning.
        if (rewardVideoAd == null || rewardVideoAd.hasShown()
                || !rewardVideoAd.isValid() || mState != STATE_LOADED) {
            SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
                    .addSdkName(sdkName())
                    .addKeyValue(KeyedStringDecoder.decodeKeyed(""), String.valueOf(mState))
                    .addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
                    .statistic(KeyedStringDecoder.decodeKeyed(""));
            return;
        }
        IFMI.sCIF(true);
        runUIThread(new Runnable() {
            @Override
            public void run() {

                SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
                        .addSdkName(sdkName())
                        .addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
                        .statistic(KeyedStringDecoder.decodeKeyed(""));

                rewardVideoAd.showAD();
                // Set only after showAD has been invoked on the UI thread, not when show is
                // called.
                mHasCallShow = true;
            }
        });
    }

    @Override
    public void destroyInternal(Object ad) {
        rewardVideoAd = null;
        this.context = null;
        // Measuring after the references are cleared still works because it uses only
        // showStartTime and the statistic builder.
        measurePlayDuration();
    }


    /**
     * Synchronized because it runs from the SDK completion callback and from destroyInternal. If
     * the ad was never shown (-1), it reports a statistic with no duration and sets 0; if shown,
     * it reports elapsed time, e.g. shown at 1000 and completed at 31000 gives 30000 ms formatted
     * by DurationFormatter; 0 means already reported, so later calls do nothing.
     */
    public final synchronized void measurePlayDuration() {
        if (showStartTime == -1) {
            showStartTime = 0;
            SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
                    .addSdkName(sdkName())
                    .addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
                    .statistic(KeyedStringDecoder.decodeKeyed(""));
        } else if (showStartTime > 0) {
            long playedDuration = System.currentTimeMillis() - showStartTime;
            showStartTime = 0;
            if (playedDuration > 0) {
                SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
                        .addSdkName(sdkName())
                        .addKeyValue(KeyedStringDecoder.decodeKeyed(""), DurationFormatter.format(playedDuration))
                        .statistic(KeyedStringDecoder.decodeKeyed(""));
            }
        }
    }
}
