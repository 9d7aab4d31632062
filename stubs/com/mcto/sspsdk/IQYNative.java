// Stand-in for the iQiyi ad SDK: its loader; error 404 for a placement that finds no ad.
package com.mcto.sspsdk;

import local.ads.AdFill;

public class IQYNative {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(IQyRewardVideoAd ad);

        void onError(int code);
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.codeId)) listener.onRewardVideoAdLoad(new IQyRewardVideoAd());
            else listener.onError(404);
        });
    }
}
