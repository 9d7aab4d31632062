// Stand-in for the JD (JadYun) ad SDK: what its splash, banner and feed ads share. A load renders the plain ad into a view
// handed to onAdRenderSuccess, which reports its exposure once on screen; error 40000 "no ad"
// for a placement that finds none.
package com.jd.ad.sdk.imp;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.work.JadPlacementParams;

import local.ads.AdFill;

public class JadAd {
    private final Activity activity;
    private final JadPlacementParams params;
    private JadListener listener;

    public JadAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (listener == null) return;
            if (!AdFill.has(params.placementId)) {
                listener.onAdLoadFailed(40000, "no ad");
                return;
            }
            listener.onAdLoadSuccess();
            View view = AdFill.view(activity, params.placementId);
            view.setOnClickListener(v -> listener.onAdClicked());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    AdFill.post(() -> {
                        if (listener != null) listener.onAdExposure();
                    });
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdRenderSuccess(view);
        });
    }

    public void destroy() {
        listener = null;
    }
}
