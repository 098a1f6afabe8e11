/*
 * Loads and shows one express banner ad from the TTAdSdk for an activity, on top of BaseAdLoader's
 * lifecycle callbacks. loadInternal checks that the SDK is ready and requests one ad of the
 * configured size. It stores the ad and wires the click, show, render and download events to the
 * base callbacks, then calls render. Only a successful render reports the rendered view through
 * onAdLoaded. getView and the dislike handler work on mAdObject, and destroyInternal detaches the
 * view, destroys the ad and drops the activity.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeExpressBannerAd extends BaseAdLoader implements ExpressViewAd {
    /**
     * The requested express view size; it is passed with height to setExpressViewAcceptedSize when
     * the ad is requested.
     */
    public int width = 360;
    public int height = 0;
    public Activity activity;
    public int actionType;
    /**
     * Carousel interval in seconds; zero or less leaves the SDK default in place.
     */
    public int slideInterval;
    public TTNativeExpressAd expressAd;

    public NativeExpressBannerAd(Activity activity, int width, int height, int slideInterval) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.slideInterval = slideInterval;
    }

    @Override
    public String sdkName() {
        return KeyedStringDecoder.decodeKeyed("");
    }

    @Override
    public int getAdType() {
        return 100;
    }

    @Override
    public void loadInternal() {
        // Fails at once through onAdError when the SDK is not ready, without making a request.
        if (!AdSdkState.getInstance().isReady()) {
            onAdError(KeyedStringDecoder.decodeKeyed(""));
            return;
        }
        // Asks for a single ad for mPlacementId, sized to this banner's width and height.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mPlacementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(600, 300)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list, or a null first ad, is treated as a load error.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    onAdError(KeyedStringDecoder.decodeKeyed(""));
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                expressAd = ad;
                if (slideInterval > 0) {
                    // Converts seconds to the milliseconds the SDK takes: a slideInterval of 30
                    // becomes 30000.
                    ad.setSlideIntervalTime(slideInterval * 1000);
                }

                // Kept so getActionType can report it, and used below to decide whether download
                // events are followed.
                actionType = ad.getInteractionType();

                // Maps the SDK's interaction events onto the base loader's callbacks; a render
                // failure counts as a load error.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        NativeExpressBannerAd.this.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onAdImpression();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onAdError(msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The ad is reported loaded only once its view has rendered, not when the
                        // ad data arrives.
                        onAdLoaded(view);
                    }
                });

                // Download progress is followed only for this interaction type; only the start,
                // finish and install events are passed on.
                if (actionType == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            onDownloadStart();
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            onAdDownloadFinished();
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            onAdInstall();
                        }
                    });
                }

                // Must run before render so the dislike choice is handled as soon as the view
                // appears.
                attachDislikeCallback(ad);

                // Rendering finishes through onRenderSuccess or onRenderFail above.
                ad.render();
            }
        });
    }

    @Override
    public void destroyInternal(Object object) {
        // Detaches the given view from its parent, if it has one, before the SDK ad is destroyed.
        if (object instanceof View) {
            View view = (View) object;
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        // Drops the activity reference so it is not held after destruction.
        activity = null;
    }

    public final void attachDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int postion, String value, boolean enforce) {

                // When the user picks a dislike reason, the banner view is removed from its
                // container before listeners are told.
                if (mAdObject instanceof View) {
                    View view = (View) mAdObject;
                    ViewParent viewParent = view.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ViewGroup adContainer = (ViewGroup) viewParent;
                        adContainer.removeView(view);
                    }
                }
                onAdDislikeSelect();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public View getView() {
        // Returns null until mAdObject holds a View.
        if (mAdObject instanceof View) {
            return (View) mAdObject;
        }
        return null;
    }

    @Override
    public int getActionType() {
        return actionType;
    }
}
