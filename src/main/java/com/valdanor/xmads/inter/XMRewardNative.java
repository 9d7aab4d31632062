/*
 * Reward video callbacks, split into loading (loaded, cached, error) and showing, which adds skip
 * and reward verification with the holder.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMRewardNative {

    interface LoadRewardListener {
        void onRewardLoaded();

        void onRewardVideoCached();

        void onRewardError(int error, String errorInfo);
    }

    interface ShowRewardListener {
        void onRewardShow(XMAdHolder holder);

        void onRewardClick(XMAdHolder holder);

        void onRewardStart();

        void onRewardEnd();

        void onRewardDismiss(XMAdHolder holder);

        /**
         * This has the same signature as the load listener's onRewardError, so a class
         * implementing both shares one method.
         */
        void onRewardError(int error, String errorInfo);

        void onSkippedVideo();

        void onRewardVerify(XMAdHolder holder);
    }
}
