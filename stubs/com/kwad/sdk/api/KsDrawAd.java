// Stand-in for the Kuaishou ad SDK: a draw (full-screen feed) ad whose view shows the plain ad and reports its show and
// video start once on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import local.ads.AdFill;

public class KsDrawAd {
    private final String posId;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public KsDrawAd(String posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View view = AdFill.view(context, posId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener == null) return;
                AdFill.post(() -> {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                });
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
