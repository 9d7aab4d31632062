// Stand-in for the Pangle (ByteDance) ad SDK: a full-screen video, played through when shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import local.ads.AdFill;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // No video plays and no page opens: show, complete and close fire together, unlike Pangle,
        // which plays the video first.
        AdFill.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
