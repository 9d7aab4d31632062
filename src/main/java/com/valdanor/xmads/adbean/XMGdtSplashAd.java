/*
 * Wraps one SplashAD and shows it in a given container. showAd returns true whenever an ad is
 * stored and has been handed the container. It does not report whether the ad was actually
 * displayed.
 */
package com.valdanor.xmads.adbean;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

public class XMGdtSplashAd {

    public SplashAD mksSplashAd = null;

    public XMGdtSplashAd() {

    }

    public void setAd(SplashAD ksSplashAd) {
        mksSplashAd = ksSplashAd;
    }

    public Object getAd() {
        if (mksSplashAd != null) {
            return mksSplashAd;
        }
        return null;
    }

    public  boolean showAd(ViewGroup adContainer) {
         if (mksSplashAd != null) {
             mksSplashAd.showAd(adContainer);
             return true;
         }
         return false;
    }
}
