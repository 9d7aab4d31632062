// Stand-in for the GDT (Tencent) ad SDK: a banner view that shows the plain ad once loaded.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import local.ads.AdFill;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    public int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdFill.post(() -> {
            if (!AdFill.has(posId)) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            removeAllViews();
            View ad = AdFill.view(getContext(), posId);
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad, new LayoutParams(-1, -1));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void setRefresh(int seconds) {
        // Only stored: the banner never reloads, where GDT reloads it on this period.
        refresh = seconds;
    }

    public void destroy() {
        removeAllViews();
    }
}
