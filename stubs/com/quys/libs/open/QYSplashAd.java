// Stand-in for the Quys ad SDK: a splash ad that loads at once and shows the plain ad in the container for 5 s;
// error 404 "no ad" for a placement that finds none.
package com.quys.libs.open;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import local.ads.AdFill;

public class QYSplashAd {
    private boolean paused, destroyed;

    public QYSplashAd(Activity activity, ViewGroup container, String posId, QYSplashListener listener) {
        AdFill.post(() -> {
            if (!AdFill.has(posId)) {
                listener.onAdError(404, "no ad");
                return;
            }
            View view = AdFill.view(activity, posId);
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdReady();
            AdFill.postDelayed(() -> {
                if (destroyed) return;
                container.removeView(view);
                listener.onAdDismissed();
            }, 5000);
        });
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
