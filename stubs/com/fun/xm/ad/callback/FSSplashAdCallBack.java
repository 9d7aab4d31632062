// Stand-in for the Funshion ad SDK: splash events.
package com.fun.xm.ad.callback;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adview.FSSplashAD;
import com.funshion.video.entity.FSADAdEntity;

import java.util.List;

public interface FSSplashAdCallBack {
    void onCreateThirdAD(List<FSThirdAd> ads);

    void onCreate(FSSplashAD splashAD);

    void onClose();

    void onClick();

    void onADShow();

    void onAdLoadedFail(int code, String msg);

    void onDuration(int duration);

    void onAdLoadSuccess(List<FSADAdEntity.AD> ads);

    void onAdsTimeUpdate(int sec);
}
