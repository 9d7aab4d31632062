// Stand-in for the TopOn (AnyThink) ad SDK: one loaded native ad. renderAdView has the app's
// renderer draw it; prepare makes the given views report clicks and adds the ad's close label
// ("Ad ×", at the given layout params); the first attach to a window reports the impression.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final ATAdInfo info;
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;

    public NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
        ad = new CustomNativeAd(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View content = renderer.createView(adView.getContext(), info.getNetworkFirmId());
        renderer.renderAdView(content, ad);
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        adView.removeAllViews();
        adView.addView(content);
    }

    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View view : clickViews) {
            if (view == null) continue;
            // A click only reaches the event listener and opens nothing in this stub, unlike the
            // TopOn SDK, which also opens the ad's landing page.
            view.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onAdClicked(adView, info);
            });
        }
        TextView close = new TextView(adView.getContext());
        close.setText("Ad ×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setOnClickListener(v -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, info);
        });
        adView.addView(close, closeParams != null ? closeParams
                : new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (impressed || eventListener == null) return;
                impressed = true;
                eventListener.onAdImpressed(adView, info);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Only the listeners are dropped in this stub, while TopOn's destory also frees the loaded ad.
     */
    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
