// Stand-in for the Pangle (ByteDance) ad SDK: a splash ad whose view shows the plain ad, reports its show once on screen and its
// time over 5 s later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import local.ads.AdFill;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public TTSplashAd(Context context, String codeId) {
        view = AdFill.view(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 2);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener == null) return;
                AdFill.post(() -> listener.onAdShow(v, 2));
                AdFill.postDelayed(() -> listener.onAdTimeOver(), 5000);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
