/*
 * Loads and shows one splash ad through ATSplashAd and reports the outcome to a SplashListener.
 * show() first checks its arguments, stores the activity, container and listener, and hooks
 * destroy() to the activity's ON_DESTROY. It then posts to the container so the measured width and
 * height are set as local extras. Only after that does it show a ready ad at once or start a load.
 * The SDK then calls back here. onAdLoaded shows the ad and reports success, onNoAdError reports
 * an error, and onAdDismiss reports dismissal. Show and click events also feed AdTracker.
 */
package com.cq.lib.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.log.XLog;
import com.cq.lib.open.OpenCallbacks;
import com.cq.lib.open.track.AdNetworkMapper;
import com.cq.lib.open.track.AdTracker;
import com.cq.weather.lib.os.RxLifecycle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity and container are held weakly, so callbacks arriving after they are collected see null.
 * The listener is also kept strongly so its callbacks still arrive.
 */
public class SplashAdController implements ATSplashAdListener {
    public final ATSplashAd splashAd;
    public WeakReference<ComponentActivity> activityRef;
    public WeakReference<ViewGroup> containerRef;
    public WeakReference<SplashListener> listenerRef;
    private SplashListener listener;

    public SplashAdController(Context ctx) {
        // Registering this as the SDK listener means callbacks can arrive here from construction
        // on.
        splashAd = new ATSplashAd(ctx, "YOUR_SPLASH_PLACEMENT_ID", this);
    }

    public void destroy() {
        // Releases the SDK splash ad; it runs from the ON_DESTROY callback set up in show().
        splashAd.onDestory();
    }

    public void show(ComponentActivity activity, ViewGroup container, SplashListener listener) {
        // A missing activity or container skips the ad entirely and reports dismissal, so the
        // caller can move on; a null listener is tolerated.
        if (container == null || activity == null) {
            SplashDismissHelper.notifyDismiss(listener);
            return;
        }

        activityRef = new WeakReference<>(activity);
        containerRef = new WeakReference<>(container);
        this.listener = listener;
        listenerRef = new WeakReference<>(listener);

        RxLifecycle.fromLifecycle(activity, Lifecycle.Event.ON_DESTROY)
                .addCallback(owner -> {
                    destroy();
                });

        // Posting defers the work until the container has been laid out; before layout its width
        // and height would be 0.
        container.post(() -> {
            Map<String, Object> extraMap = new HashMap<>();
            extraMap.put("key_width", container.getWidth());
            extraMap.put("key_height", container.getHeight());
            XLog.d(extraMap.get("key_width") + " " + extraMap.get("key_height"));
            splashAd.setLocalExtra(extraMap);

            // An ad that is already loaded is shown at once with success reported. Otherwise
            // loadAd runs, and onAdLoaded later does the same show-then-success steps.
            if (splashAd.isAdReady()) {
                showAd();
                OpenCallbacks.notifySuccess(listenerRef.get());
            } else {
                splashAd.loadAd();
                XAnn.trackView(container, "e235c28cd9152083b2740f36d19a7596");
                XAnn.trackEvent("e235c28cd9152083b2740f36d19a7596");
            }
        });
    }

    public void showAd() {
        XAnn.trackView(containerRef.get(), "d0e5def60e81a5b8c9d43205f0676a3a");
        XAnn.trackEvent("d0e5def60e81a5b8c9d43205f0676a3a");
        // Both weak references are read at call time, so the activity and container must still be
        // alive when onAdLoaded arrives.
        splashAd.show(activityRef.get(), containerRef.get());
    }

    @Override
    public final void onAdClick(ATAdInfo atAdInfo) {
        XLog.d(atAdInfo.toString());
        XAnn.trackViewWithParams(containerRef.get(), "9ab2cbada0a1cd7f3a599efa2bd9b0a0"
                , JsonParams.of("msg", atAdInfo.toString()));
        XAnn.trackEventWithMessage("9ab2cbada0a1cd7f3a599efa2bd9b0a0", atAdInfo.toString());
        // The SDK's network firm id is mapped to the tracker's network value and sent with the ad
        // source id.
        AdTracker.trackClick(AdNetworkMapper.fromNetworkFirmId(atAdInfo.getNetworkFirmId())
                , atAdInfo.getAdsourceId());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        XLog.d(atAdInfo.toString());
        XAnn.trackViewWithParams(containerRef.get(), "d1793ce4b631dce6c3d40378636cd233"
                , JsonParams.of("msg", atAdInfo.toString()));
        XAnn.trackEventWithMessage("d1793ce4b631dce6c3d40378636cd233", atAdInfo.toString());

        // Dismissal is the normal end of a shown splash and is passed to the caller's listener.
        SplashDismissHelper.notifyDismiss(listenerRef.get());
    }

    @Override
    public void onAdLoaded() {
        XAnn.trackView(containerRef.get(), "0322182004f4dd332e8f60418ce9796a");
        XAnn.trackEvent("0322182004f4dd332e8f60418ce9796a");
        showAd();
        OpenCallbacks.notifySuccess(listenerRef.get());
    }

    @Override
    public final void onAdShow(ATAdInfo atAdInfo) {
        XLog.d(atAdInfo.toString());
        XAnn.trackViewWithParams(containerRef.get(), "52ca0d22b13086f18d8ee671307f6563"
                , JsonParams.of("msg", atAdInfo.toString()));
        XAnn.trackEventWithMessage("52ca0d22b13086f18d8ee671307f6563", atAdInfo.toString());
        AdTracker.trackShow(AdNetworkMapper.fromNetworkFirmId(atAdInfo.getNetworkFirmId())
                , atAdInfo.getAdsourceId());
    }

    @Override
    public void onNoAdError(AdError adError) {
        XLog.e(adError.getFullErrorInfo());
        XAnn.trackViewWithParams(containerRef.get(), "1302d690b5ec6faaf6cef160106b131e"
                , JsonParams.of("msg", adError.getFullErrorInfo()));
        XAnn.trackEventWithMessage("1302d690b5ec6faaf6cef160106b131e", adError.getFullErrorInfo());
        // Every SDK failure is reported with code 1 and the full error text; no dismiss is sent on
        // this path.
        OpenCallbacks.notifyError(listenerRef.get(), 1, adError.getFullErrorInfo());
    }
}
