/*
 * Wraps a Baidu full-screen video ad in the common ad lifecycle. loadInternal checks that the
 * Baidu manager is initialized and has an app id, then creates and loads the ad, and the SDK
 * listener maps Baidu callbacks onto base-class events. show plays the ad only when it is loaded,
 * ready and valid, and logs a statistic otherwise. reportDuration logs either a never-shown event
 * or the play time, then drops showTime to 0 so later calls log nothing until a new show sets it.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.zentetec.common.ad.baidu.BdAdManager;
import com.zentetec.common.util.SceneStatistics;
import com.ui.util.IFMI;

public class BaiduFullScreenAd extends AdBase implements ShowableAd {

	public Context context;

	public BaiduFullScreenAd(Context context) {
		this.context = context;
	}

	@Override
	public String sdkName() {
		return KeyedStringDecoder.decodeKeyed("");
	}

	@Override
	public void destroyInternal(Object ad) {
		this.ad = null;
		context = null;

		// Reporting here covers ads that were never shown, or were closed without a skip or
		// completion callback, since onAdClose does not report.
		reportDuration();
	}

	public FullScreenVideoAd ad;

	@Override
	public void loadInternal() {
		if (!BdAdManager.getInstance().isInitialized()) {
			onAdError(KeyedStringDecoder.decodeKeyed(""));
			return;
		}

		if (TextUtils.isEmpty(BdAdManager.getInstance().getAppId())) {
			onAdError(KeyedStringDecoder.decodeKeyed(""));
			return;
		}

		FullScreenVideoAd.FullScreenVideoAdListener adListener = new FullScreenVideoAd.FullScreenVideoAdListener() {

			@Override
			public void playCompletion() {
				reportDuration();
				BaiduFullScreenAd.this.onVideoComplete();
			}

			@Override
			public void onAdSkip(float playScale) {
				reportDuration();
				BaiduFullScreenAd.this.onSkippedVideo();
				// IFMI.sCIF is set to true just before showing and back to false on skip, failure
				// and close.
				IFMI.sCIF(false);
			}

			@Override
			public void onAdShow() {
				showTime = System.currentTimeMillis();
				SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
						.addSdkName(sdkName())
						.addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
						.statistic(KeyedStringDecoder.decodeKeyed(""));

				BaiduFullScreenAd.this.onAdImpression();
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onVideoDownloadFailed() {
				BaiduFullScreenAd.this.onAdError(KeyedStringDecoder.decodeKeyed(""));
			}

			@Override
			public void onVideoDownloadSuccess() {

				// onAdLoaded above is left empty, so the base loaded event fires only after the
				// video has downloaded.
				BaiduFullScreenAd.this.onAdLoaded(ad);
			}

			@Override
			public void onAdFailed(String msg) {
				BaiduFullScreenAd.this.onAdError(msg);
				IFMI.sCIF(false);
			}

			@Override
			public void onAdClose(float playScale) {
				BaiduFullScreenAd.this.onAdClose();

				IFMI.sCIF(false);
			}

			@Override
			public void onAdClick() {
				BaiduFullScreenAd.this.onAdClicked();
			}
		};

		// The listener must already exist here because the SDK takes it at construction; the
		// placement id comes from the base class.
		ad = new FullScreenVideoAd(context, mPlacementId, adListener, true);
		ad.load();
	}

	@Override
	public void show(final Activity activity) {

		// If any guard fails, the current state is logged and the method returns without showing.
		if (ad == null || !ad.isReady() || !isValid() || mState != STATE_LOADED) {
			SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
					.addSdkName(sdkName())
					.addKeyValue(KeyedStringDecoder.decodeKeyed(""), String.valueOf(mState))
					.addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
					.statistic(KeyedStringDecoder.decodeKeyed(""));
			return;
		}
		IFMI.sCIF(true);

		// The SDK show call and the mHasCallShow update both run on the UI thread.
		runUIThread(new Runnable() {
			@Override
			public void run() {
				SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
						.addSdkName(sdkName())
						.addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
						.statistic(KeyedStringDecoder.decodeKeyed(""));

				ad.show();
				mHasCallShow = true;
			}
		});
	}

	public long showTime = -1;

	// -1: never shown, reported once; > 0: show timestamp, play time reported once; 0: done.
	public final synchronized void reportDuration() {
		if (showTime == -1) {
			showTime = 0;
			SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
					.addSdkName(sdkName())
					.addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed(""))
					.statistic(KeyedStringDecoder.decodeKeyed(""));
		} else if (showTime > 0) {
			// Shown at 1000 ms and skipped at 4500 ms gives p = 3500, formatted by
			// DurationFormatter; if the clock stepped back, p is at most 0 and nothing is logged.
			long p = System.currentTimeMillis() - showTime;
			showTime = 0;

			if (p > 0) {
				SceneStatistics.AdStatisticBuilder.newInstance(mStatisticBuilder)
						.addSdkName(sdkName())
						.addKeyValue(KeyedStringDecoder.decodeKeyed(""), DurationFormatter.format(p))
						.statistic(KeyedStringDecoder.decodeKeyed(""));
			}
		}
	}

	@Override
	public int getAdType() {
		return 155;
	}
}
