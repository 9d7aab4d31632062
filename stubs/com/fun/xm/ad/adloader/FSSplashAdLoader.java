// Stand-in for the Funshion ad SDK: loads a splash ad; error 404 "no ad" for a placement that finds none.
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.adview.FSSplashAD;
import com.fun.xm.ad.callback.FSSplashAdCallBack;
import com.funshion.video.entity.FSADAdEntity;

import java.util.Collections;

import local.ads.AdFill;

public class FSSplashAdLoader {
    private final Activity activity;

    public FSSplashAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String posId, String oaid, FSSplashAdCallBack callBack) {
        AdFill.post(() -> {
            if (!AdFill.has(posId)) {
                callBack.onAdLoadedFail(404, "no ad");
                return;
            }
            callBack.onCreate(new FSSplashAD(activity, posId, callBack));
            FSADAdEntity.AD ad = new FSADAdEntity.AD();
            ad.title = AdFill.title(posId);
            callBack.onAdLoadSuccess(Collections.singletonList(ad));
        });
    }
}
