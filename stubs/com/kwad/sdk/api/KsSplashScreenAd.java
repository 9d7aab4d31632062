// Stand-in for the Kuaishou ad SDK: a splash ad whose view (or fragment) shows the plain ad, reports its start once on
// screen and its end 5 s later; a click on it reports a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import local.ads.AdFill;

public class KsSplashScreenAd {
    private final String posId;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    public KsSplashScreenAd(String posId) {
        this.posId = posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdFill.view(context, posId);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                AdFill.post(listener::onAdShowStart);
                // No skip button is drawn, so onSkippedAd never fires, unlike the SDK's splash,
                // which offers one.
                AdFill.postDelayed(listener::onAdShowEnd, 5000);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.ad = this;
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        KsSplashScreenAd ad;
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return ad.getView(inflater.getContext(), listener);
        }
    }
}
