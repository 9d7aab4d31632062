// Stand-in for the Funshion ad SDK: a splash ad; once on screen it reports its show, counts 5 s down and closes.
package com.fun.xm.ad.adview;

import android.content.Context;
import android.view.View;

import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.callback.FSSplashAdCallBack;

import local.ads.AdFill;

public class FSSplashAD extends FSADView {
    private int left = 5;

    public FSSplashAD(Context context, String posId, FSSplashAdCallBack callBack) {
        super(context, posId);
        setOnClickListener(v -> callBack.onClick());
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                AdFill.post(callBack::onADShow);
                tick(callBack);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void tick(FSSplashAdCallBack callBack) {
        AdFill.postDelayed(() -> {
            if (destroyed) return;
            callBack.onAdsTimeUpdate(--left);
            if (left > 0) tick(callBack);
            else callBack.onClose();
        }, 1000);
    }
}
