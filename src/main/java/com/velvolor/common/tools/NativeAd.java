/*
 * Keeps one express banner ad per scene and puts its view into the host screen once it has loaded.
 * Showing goes from show to showDp to load, or straight to attach when a view of the same dp size
 * is ready. Because onAdLoaded calls attach once showRequested is set, a show may be asked for
 * before or after loading finishes. The activity, size and ad fields are state shared by these
 * calls, and onDestroy clears them.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A native (express) ad of one scene, held by a screen (an AdHost) as a presenter: it loads through
 * the SDK the ad config names for the scene and goes into the screen's ad container, placed by
 * getAdIds. AdView, NativeAdManager and BannerAd are this ad under the names their screens use.
 */
public class NativeAd extends BasePresenter<Object> {
    public final int style;
    public final long position;
    public final String scene;
    public NativeExpressBannerAd ad;
    public Activity activity;
    public int widthDp;
    public int heightDp;
    public boolean showRequested;
    public boolean paused;

    public NativeAd(Context context, int style, long position, String scene, Object extra, Object extra2) {
        super(context);
        this.style = style;
        this.position = position;
        this.scene = scene;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /** Loads the ad (again) at the last size asked for. */
    public void load() {
        Activity host = activity;
        // With no activity, either never passed or cleared by onDestroy, or while ads are hidden,
        // nothing loads and any existing ad is left as it is.
        if (host == null || AdGate.isAdHidden()) {
            return;
        }
        AdFactory.getInstance();
        String[] placement = AdConfig.getInstance().getPlacement(scene, AdFactory.KIND_EXPRESS);
        // Only a placement whose first element names the Pangle SDK is loaded; its second element
        // is the id passed to the ad's load.
        if (placement == null || !AdConfig.SDK_PANGLE.equals(placement[0])) {
            return;
        }
        // Each load replaces the previous ad and destroys the old one first.
        if (ad != null) {
            ad.destroy();
        }
        if (widthDp <= 0) {
            // No size has been asked for yet, so the default is 90% of the screen width at a 4:3
            // shape: a 360dp screen gives 324 x 243 dp.
            widthDp = Math.round(host.getResources().getConfiguration().screenWidthDp * 0.9f);
            heightDp = widthDp * 3 / 4;
        }
        final NativeExpressBannerAd loading = new NativeExpressBannerAd(host, widthDp, heightDp, 0);
        ad = loading;
        loading.load(placement[1], scene, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                if (getView() instanceof AdHost) {
                    ((AdHost) getView()).onAdLoad(scene);
                }
                // A show asked for before loading finished is carried out here.
                if (showRequested) {
                    attach();
                }
            }

            @Override
            public void onAdExposed() {
                if (getView() instanceof AdCallback) {
                    ((AdCallback) getView()).onAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                if (getView() instanceof AdHost) {
                    ((AdHost) getView()).onAdClose();
                }
            }
        });
    }

    /** Shows the ad in the screen's container at this size in pixels, loading it first if need be. */
    public void show(Activity activity, int width, int height) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts pixels to dp by display density, so 1080 x 810 px at density 3 become 360 x 270
        // dp.
        showDp(activity, Math.round(width / density), Math.round(height / density));
    }

    public void showDp(Activity activity, int widthDp, int heightDp) {
        this.activity = activity;
        showRequested = true;
        // A loaded view is reused only at the same dp size; any other size stores the new size and
        // reloads.
        if (ad != null && ad.getView() != null && this.widthDp == widthDp && this.heightDp == heightDp) {
            attach();
            return;
        }
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        load();
    }

    public void attach() {
        View adView = ad == null ? null : ad.getView();
        // Does nothing while paused, before an ad view exists, or when the presenter's view is not
        // an AdHost.
        if (paused || adView == null || !(getView() instanceof AdHost)) {
            return;
        }
        AdHost host = (AdHost) getView();
        ViewGroup container = host.getAdContainer(scene);
        if (container == null) {
            return;
        }
        // A view can have only one parent, so the ad is detached from any earlier container before
        // addView, which would otherwise throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        int[] ids = host.getAdIds();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getAdIds gives the gravity and then the left, top, right and bottom margins in dp; fewer
        // than five values leave the default params.
        if (ids != null && ids.length >= 5) {
            params.gravity = ids[0];
            params.setMargins(dp(ids[1]), dp(ids[2]), dp(ids[3]), dp(ids[4]));
        }
        container.addView(adView, params);
        host.onAdUpdate(true, false, scene);
    }

    /**
     * Converts dp to pixels with the activity's display metrics: 16 dp at density 2.5 gives 40 px.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }

    @Override
    public void onDestroy() {
        // Destroying the ad and dropping the activity makes any later load return early.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        activity = null;
        super.onDestroy();
    }
}
