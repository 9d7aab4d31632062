/*
 * Wraps one KsSplashScreenAd and turns its interaction events into calls on an AdModel.AdCallback.
 * Callers store the ad with setAd, then call getView or getFragment. Each of these calls builds a
 * new listener bound to the callback it is given. A show error reports status 1, with the SDK's
 * code and extra text placed in the message. Click, show start, show end and skip each report
 * status 2.
 */
package com.valdanor.xmads.adbean;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.valdanor.xmads.callback.AdModel;

public class XMKsSplashAd {

    public KsSplashScreenAd mksSplashAd = null;

    public XMKsSplashAd() {

    }

    public void setAd(KsSplashScreenAd ksSplashAd) {
        mksSplashAd = ksSplashAd;
    }

    /**
     * The third argument is always null. callBack must not be null at the time an event fires.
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

    /**
     * Gives the SDK a listener with the same event-to-status mapping as getView.
     */
    public Fragment getFragment(AdModel.AdCallback callBack) {
        if (mksSplashAd != null) {
            return mksSplashAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    showAdCallBack(2, "splash onAdClicked", callBack);
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    // Example: code 5 with extra "x" reaches the callback as status 1 with the
                    // message "splash showerror:5 msg:x".
                    showAdCallBack(1, "splash showerror:" + code + " msg:" + extra, callBack);
                }

                @Override
                public void onAdShowStart() {
                    showAdCallBack(2, "splash onAdShowStart", callBack);
                }

                @Override
                public void onAdShowEnd() {
                    showAdCallBack(2, "splash onAdShowEnd", callBack);
                }

                @Override
                public void onSkippedAd() {
                    showAdCallBack(2, "splash onSkippedAd", callBack);
                }
            });
        }
        return null;
    }

    /**
     * Returns the SDK's splash view for this context, or null when no ad is stored. The caller
     * must add the view to a layout.
     */
    public View getView(Context context, AdModel.AdCallback callBack) {
        if (mksSplashAd != null) {
            return mksSplashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    showAdCallBack(2, "splash onAdClicked", callBack);
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    showAdCallBack(1, "splash showerror:" + code + " msg:" + extra, callBack);
                }

                @Override
                public void onAdShowStart() {
                    showAdCallBack(2, "splash onAdShowStart", callBack);
                }

                @Override
                public void onAdShowEnd() {
                    showAdCallBack(2, "splash onAdShowEnd", callBack);
                }

                @Override
                public void onSkippedAd() {
                    showAdCallBack(2, "splash onSkippedAd", callBack);
                }
            });
        }
        return null;
    }
}
