// Stand-in for the Tencent GDT SDK's com.qq.e.ads.rewardvideo.RewardVideoAD (reward video): loadAD() loads
// at once (an error without a placement id); showAD() reports shown, exposed, the reward, video complete,
// then closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private long loadedAt = -1;
    private boolean shown;

    /**
     * Context and volumeOn are ignored here, whereas in the GDT SDK volumeOn sets whether the
     * video starts with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(5002, "no placement id"));
            return;
        }
        loadedAt = SystemClock.elapsedRealtime();
        shown = false;
        listener.onADLoad();
        listener.onVideoCached();
    }

    /** The price level of the loaded ad, derived from its placement. */
    public String getECPMLevel() {
        return loadedAt < 0 ? null : String.valueOf(Math.abs(posId.hashCode() % 100));
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt < VALID_MS;
    }

    /**
     * Nothing is displayed here, whereas the SDK opens a full-screen video player.
     */
    public void showAD() {
        if (loadedAt < 0 || shown) {
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", posId + ":" + loadedAt);
        if (options != null) {
            reward.put("userId", options.userId);
        }
        listener.onReward(reward);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
