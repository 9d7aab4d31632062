// Stand-in for the Kuaishou ad SDK: its loader. Each load answers on the main thread with scene.adNum plain ads, or with
// error 40003 "no ad" for a position that finds none.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import local.ads.AdFill;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    /** Error callback of any of the listeners above. */
    private interface OnError {
        void onError(int code, String msg);
    }

    /**
     * Answers from the local AdFill table with no network request, unlike Kuaishou, which fetches
     * ads from its server; it builds max(adNum, 1) ads, so an adNum of 0 still yields one ad.
     */
    private static <T> void load(KsScene scene, OnError error, Function<String, T> make, java.util.function.Consumer<List<T>> loaded) {
        String posId = String.valueOf(scene.posId);
        AdFill.post(() -> {
            if (!AdFill.has(posId)) {
                error.onError(40003, "no ad");
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
                ads.add(make.apply(posId));
            }
            loaded.accept(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener::onError, p -> new KsRewardVideoAd(), listener::onRewardVideoAdLoad);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener::onError, p -> new KsFullScreenVideoAd(), listener::onFullScreenVideoAdLoad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener::onError, KsSplashScreenAd::new, ads -> listener.onSplashScreenAdLoad(ads.get(0)));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onError, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        load(scene, listener::onError, KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        load(scene, listener::onError, KsDrawAd::new, listener::onDrawAdLoad);
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(String.valueOf(scene.posId));
    }
}
