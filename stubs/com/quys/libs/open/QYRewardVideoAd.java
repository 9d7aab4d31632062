// Stand-in for the Quys ad SDK: a rewarded video, played through when shown.
package com.quys.libs.open;

import android.app.Activity;

import local.ads.AdFill;

public class QYRewardVideoAd {
    private final String posId;
    private final QYRewardVideoListener listener;
    private boolean loaded;

    public QYRewardVideoAd(Activity activity, String posId, QYRewardVideoListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            loaded = AdFill.has(posId);
            if (loaded) listener.onAdSuccess();
            else listener.onAdError(404, "no ad");
        });
    }

    public void showAd() {
        if (!loaded) {
            AdFill.post(() -> listener.onAdError(405, "no ad loaded"));
            return;
        }
        loaded = false;
        AdFill.post(() -> {
            listener.onAdReady();
            listener.onAdVideoCompletion();
            listener.onAdReward();
            listener.onAdClose();
        });
    }
}
