// Stand-in for the GDT (Tencent) ad SDK: a template rewarded video, played through like RewardVideoAD.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

import local.ads.AdFill;

public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded, shown;
    private long expireTimestamp;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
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
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) {
            return VideoAdValidity.NONE_CACHE;
        }
        if (shown) {
            return VideoAdValidity.SHOWED;
        }
        return SystemClock.elapsedRealtime() < expireTimestamp ? VideoAdValidity.VALID : VideoAdValidity.OVERDUE;
    }

    public void showAD(Activity activity) {
        if (checkValidity() != VideoAdValidity.VALID) {
            AdFill.post(() -> listener.onError(new AdError(4014, "no ad to show")));
            return;
        }
        shown = true;
        AdFill.post(() -> {
            listener.onShow();
            listener.onExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onClose();
        });
    }
}
