// Stand-in for the TopOn (AnyThink) ad SDK: a splash ad. loadAd finds the plain ad or "no ad" as
// local.ads.AdFill decides for the placement; show puts it in the container for 5 seconds (a tap
// is a click), then removes it and reports the dismissal.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

import local.ads.AdFill;

public class ATSplashAd {
    public static final long SHOW_MS = 5000;

    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATSplashAdListener listener;
    private boolean loading;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        if (loading || ready) return;
        loading = true;
        AdFill.post(() -> {
            loading = false;
            ready = AdFill.has(placementId);
            if (listener == null) return;
            if (ready) {
                listener.onAdLoaded();
            } else {
                listener.onNoAdError(AdError.noFill(placementId));
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || activity == null || container == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        View view = AdFill.view(activity, placementId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(info);
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) listener.onAdShow(info);
        AdFill.postDelayed(() -> {
            container.removeView(view);
            if (listener != null) listener.onAdDismiss(info);
        }, SHOW_MS);
    }

    public void onDestory() {
        listener = null;
    }
}
