// Stand-in for the Pangle (ByteDance) ad SDK: a rewarded video, played through when shown; the reward is the slot's name and amount.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import local.ads.AdFill;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows nothing and ignores the activity, reporting show, completion, a verified reward and
     * close at once; Pangle plays the video first.
     */
    public void showRewardVideoAd(Activity activity) {
        AdFill.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
            listener.onAdClose();
        });
    }
}
