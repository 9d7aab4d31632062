// Stand-in for the Pangle (ByteDance) ad SDK: its loader. Each load answers on the main thread with the plain ad, or with error
// 20001 "no ad" for a placement that finds none.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import local.ads.AdFill;

public class TTAdNative {
    private final Context context;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public TTAdNative(Context context) {
        this.context = context;
    }

    private void expressAds(AdSlot slot, NativeExpressAdListener listener) {
        AdFill.post(() -> {
            if (!AdFill.has(slot.codeId)) {
                listener.onError(20001, "no ad");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.adCount, 1); i++) {
                ads.add(new TTNativeExpressAd(context, slot.codeId));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        expressAds(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        expressAds(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdFill.post(() -> {
            // Load and cache are reported back to back because nothing is downloaded in this stub,
            // while Pangle reports caching only once the video is stored.
            if (!AdFill.has(slot.codeId)) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (!AdFill.has(slot.codeId)) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    /**
     * The timeout is ignored in this stub, so onTimeout is never called, while Pangle calls it
     * when the splash ad is not loaded in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        AdFill.post(() -> {
            if (!AdFill.has(slot.codeId)) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId));
        });
    }
}
