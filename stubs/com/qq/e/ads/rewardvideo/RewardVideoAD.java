// Stand-in for the GDT (Tencent) ad SDK: a rewarded video. Showing it plays the plain ad through: show, exposure, the end of
// the video with the reward, and the close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import local.ads.AdFill;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded, shown;
    private long expireTimestamp;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        AdFill.post(() -> {
            if (!AdFill.has(posId)) {
                listener.onError(AdError.noAd());
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + 1800000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown) {
            AdFill.post(() -> listener.onError(new AdError(4014, "no ad to show")));
            return;
        }
        shown = true;
        AdFill.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            HashMap<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + expireTimestamp);
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
