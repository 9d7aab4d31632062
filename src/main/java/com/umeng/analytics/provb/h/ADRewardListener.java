package com.umeng.analytics.provb.h;

/**
 * Events of a rewarded video ad: those of ADListener plus the end of the video.
 */
public interface ADRewardListener extends ADListener {
    void onComplete();
}
