// Stand-in for the FAD ad SDK's splash loader (com.ij.fad.splash.data.FADSplashProxy): it loads
// the position's ads from the FAD server like app.ad.data.AdSlot2 and shows the first one over
// the activity's content in an AdNativeSplash that counts down on the skip view; failures go to
// the SplashLoadCallback.
package com.ij.fad.splash.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADSplashListener;
import com.umeng.analytics.provb.v.view.AdNativeSplash;

import java.util.List;

import app.ad.data.AdSlot2;
import app.ad.model.AdLoadListener;
import app.ad.model.ErrorInfo;
import app.ad.model.NativeAdItem;
import app.ad.model.SplashLoadCallback;

public class FADSplashProxy extends AdSlot2 {
    public String posId;
    public View skipContainer;
    public AdNativeSplash splashView;

    public FADSplashProxy(Activity activity, View skipContainer, String appId, String posId, final SplashLoadCallback callback) {
        super(activity, appId, posId, null);
        this.posId = posId;
        this.skipContainer = skipContainer;
        this.tag = "FADSplash";
        this.listener = new AdLoadListener() {
            @Override
            public void onLoadFailed(ErrorInfo info) {
                if (callback != null) callback.onFailed(info);
            }

            @Override
            public void onItemFailed(NativeAdItem item, ErrorInfo info) {
                onLoadFailed(info);
            }

            @Override
            public void onADLoaded(List<NativeAdItem> ads) {
                show(ads.get(0));
            }
        };
    }

    public void show(NativeAdItem item) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        splashView = new AdNativeSplash(activity);
        splashView.setListener(new ADSplashListener() {
            public void onError(ADError error) {
            }

            public void onSuccess() {
            }

            public void onClicked() {
            }

            public void onTick(long millisUntilFinished) {
            }

            public void onDismissed() {
                content.removeView(splashView);
            }
        });
        splashView.setSkipView(skipContainer);
        content.addView(splashView, new ViewGroup.LayoutParams(-1, -1));
        splashView.setImage(item.getImageUrl());
        item.registerView(splashView);
    }
}
