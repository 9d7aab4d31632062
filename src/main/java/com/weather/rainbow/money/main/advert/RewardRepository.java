package com.weather.rainbow.money.main.advert;

import android.app.Activity;
import android.content.Context;

import com.cq.weather.lib.utils.ContextUtils;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADRewardListener;

import app.ad.custom.RewardAd;
import app.ad.slot.AdSlot2;
import app.ad.util.ReportUtil;

/**
 * The rewarded video of the money tab: loaded ahead (initVideo) so that a double reward, a repair
 * sign-in or a video mission can show it at once (showVideo). A shown video is used up and the
 * next one is loaded when it closes.
 */
public class RewardRepository {

    /**
     * The ad id of the money tab's rewarded video.
     */
    public static final String REWARD_AD_ID = "money_reward";

    public static RewardAd rewardAd;
    public static boolean loading;
    public static boolean ready;
    /**
     * Hears the video being shown.
     */
    public static ADRewardListener showListener;

    /**
     * Loads a video unless one is loading or ready for a running activity.
     */
    public static void initVideo(Context context) {
        Activity activity = ContextUtils.getActivity(context);
        if (!ReportUtil.isActivityValid(activity)) {
            return;
        }
        if ((loading || ready) && rewardAd != null && ReportUtil.isActivityValid(rewardAd.activity)) {
            return;
        }
        AdSlot2 slot = new AdSlot2();
        slot.adId = REWARD_AD_ID;
        loading = true;
        ready = false;
        rewardAd = new RewardAd(activity, false, "money", new ADRewardListener() {
            @Override
            public void onSuccess() {
                loading = false;
                ready = true;
            }

            @Override
            public void onError(ADError error) {
                loading = false;
                ready = false;
                ADRewardListener listener = showListener;
                showListener = null;
                if (listener != null) listener.onError(error);
            }

            @Override
            public void onComplete() {
                if (showListener != null) showListener.onComplete();
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onClose() {
                ADRewardListener listener = showListener;
                showListener = null;
                ready = false;
                if (listener != null) listener.onClose();
                initVideo(rewardAd.activity);
            }
        }, slot);
        rewardAd.loadAd();
    }

    public static boolean isVideoReady() {
        return ready && rewardAd != null && ReportUtil.isActivityValid(rewardAd.activity);
    }

    public static boolean isVideoLoading() {
        return loading;
    }

    /**
     * Shows the loaded video to listener; false when none could be shown.
     */
    public static boolean showVideo(ADRewardListener listener) {
        if (!isVideoReady()) {
            return false;
        }
        showListener = listener;
        if (rewardAd.showAd()) {
            return true;
        }
        showListener = null;
        return false;
    }
}
