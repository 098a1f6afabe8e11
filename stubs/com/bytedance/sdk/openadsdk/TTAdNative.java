// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.TTAdNative: an express banner loads at once
// (an error without a code id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (slot == null || TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40004, "no code id");
            return;
        }
        // Made locally, one per adCount, and returned synchronously, where Pangle fetches ads from
        // its servers.
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
