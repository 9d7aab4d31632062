// Stand-in for the Quys ad SDK: rewarded video events.
package com.quys.libs.open;

public interface QYRewardVideoListener {
    void onAdSuccess();

    void onAdError(int code, String msg);

    void onAdReady();

    void onAdClick();

    void onAdReward();

    void onAdVideoCompletion();

    void onAdClose();
}
