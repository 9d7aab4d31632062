// Stand-in for the iQiyi ad SDK: a rewarded video, played through when shown.
package com.mcto.sspsdk;

import android.app.Activity;

import local.ads.AdFill;

public class IQyRewardVideoAd {
    private IAdInteractionListener listener;

    public interface IAdInteractionListener {
        void onVideoComplete();

        void onAdClose();

        void onAdShow();

        void onAdClick();

        void onVideoError(int code);
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        // Reports show, end and close at once and plays nothing, unlike the SDK.
        AdFill.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public void destroy() {
        listener = null;
    }
}
