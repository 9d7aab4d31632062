// Stand-in for the Kuaishou ad SDK: a feed ad whose view shows the plain ad and reports its show once on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import local.ads.AdFill;

public class KsFeedAd {
    private final String posId;
    private AdInteractionListener listener;
    public KsAdVideoPlayConfig videoPlayConfig;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public KsFeedAd(String posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is only stored; the plain view ignores it, whereas Kuaishou's feed ad applies its
     * sound setting to the video.
     */
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
    }

    public View getFeedView(Context context) {
        View view = AdFill.view(context, posId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener != null) AdFill.post(listener::onAdShow);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
