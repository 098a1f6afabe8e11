// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: render() builds the ad view
// at the accepted size; showing is reported when the view is attached to a window.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;
    private int slideInterval;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSlideIntervalTime(int intervalMs) {
        slideInterval = intervalMs;
    }

    /** 2: opens a page in the browser (4 would be an app download). */
    public int getInteractionType() {
        return 2;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, as is setDislikeCallback, where the SDK reports download progress and dislike
     * choices through them.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Makes a placeholder text view rather than rendering a fetched ad, and reports success before
     * returning; slideInterval is never read, where the SDK rotates banners by it.
     */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        final int width = Math.round(slot.expressWidth * density);
        final int height = Math.round((slot.expressHeight > 0 ? slot.expressHeight : slot.expressWidth / 6.4f) * density);
        TextView ad = new TextView(context);
        ad.setText("广告 " + slot.codeId);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(255, 236, 179));
        ad.setTextColor(Color.rgb(93, 64, 55));
        ad.setMinimumWidth(width);
        ad.setMinimumHeight(height);
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
        });
        view = ad;
        if (listener != null) listener.onRenderSuccess(ad, slot.expressWidth, slot.expressHeight);
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
