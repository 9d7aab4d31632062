// Stand-in for the GDT (Tencent) ad SDK: a splash ad. It shows the plain ad in the container for 5 s, ticking each second on the
// skip view's behalf; a click on the ad reports a click, one on the skip view dismisses it.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import local.ads.AdFill;

public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded, dismissed;
    private long left = 5000;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, null, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        AdFill.post(() -> {
            if (!AdFill.has(posId)) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
        });
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        AdFill.post(() -> showAd(container));
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        View ad = AdFill.view(activity, posId);
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        if (skipView != null) {
            skipView.setOnClickListener(v -> dismiss(container, ad));
        }
        listener.onADPresent();
        listener.onADExposure();
        tick(container, ad);
    }

    private void tick(ViewGroup container, View ad) {
        if (dismissed) {
            return;
        }
        listener.onADTick(left);
        left -= 1000;
        AdFill.postDelayed(() -> {
            if (left <= 0) {
                dismiss(container, ad);
            } else {
                tick(container, ad);
            }
        }, 1000);
    }

    private void dismiss(ViewGroup container, View ad) {
        if (!dismissed) {
            dismissed = true;
            container.removeView(ad);
            listener.onADDismissed();
        }
    }
}
