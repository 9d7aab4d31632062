// Stand-in for the TopOn (AnyThink) ad SDK: an interstitial. load() finds the plain ad or "no ad"
// as local.ads.AdFill decides for the placement; show() puts the plain ad in a dialog over the
// activity: a tap on it is a click, dismissing the dialog closes the ad.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import local.ads.AdFill;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(android.content.Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        if (loading || ready) return;
        loading = true;
        AdFill.post(() -> {
            loading = false;
            ready = AdFill.has(placementId);
            if (listener == null) return;
            if (ready) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(AdError.noFill(placementId));
            }
        });
    }

    public void show(Activity activity) {
        if (!ready || activity == null || activity.isFinishing()) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        View view = AdFill.view(activity, placementId);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        dialog.show();
        if (listener != null) listener.onInterstitialAdShow(info);
    }
}
