/*
 * Wraps one TTSplashAd so it can be shown inside a caller's container, with its interaction events
 * forwarded to an AdModel.AdCallback. Callers store the ad with setAd and then call showAd. showAd
 * attaches a listener to the ad and adds the ad's splash view to the container.
 */
package com.valdanor.xmads.adbean;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdanor.xmads.callback.AdModel;

public class XMCsjSplashAd {

    public TTSplashAd mksSplashAd = null;

    public XMCsjSplashAd() {

    }

    public void setAd(TTSplashAd ksSplashAd) {
        mksSplashAd = ksSplashAd;
    }

    /**
     * Every event is passed on with a null third argument. callBack must not be null, or the
     * listener throws when an event fires.
     */
    private void showAdCallBack(int status, String message, AdModel.AdCallback callBack) {
        callBack.callResult(status, message, null);
    }

    public Object getAd() {
        if (mksSplashAd != null) {
            return mksSplashAd;
        }
        return null;
    }

    public boolean showAd(ViewGroup adContainer, AdModel.AdCallback callBack) {
        if (mksSplashAd != null) {
            // Click, show, skip and time-over all report status 2 and differ only in their message
            // text.
            mksSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    showAdCallBack(2, "splash onAdClicked", callBack);
                }

                @Override
                public void onAdShow(View view, int type) {
                    showAdCallBack(2, "splash onAdShowStart", callBack);
                }

                @Override
                public void onAdSkip() {
                    showAdCallBack(2, "splash onSkippedAd", callBack);
                }

                @Override
                public void onAdTimeOver() {
                    showAdCallBack(2, "splash onAdShowEnd", callBack);
                }
            });

            // showAd returns false and leaves the container untouched when no ad is stored or when
            // the ad gives no splash view. If only the view is missing, the listener has still
            // been attached.
            View view = mksSplashAd.getSplashView();
            if (view != null) {
                adContainer.addView(view);
                return true;
            }
        }
        return false;
    }
}
