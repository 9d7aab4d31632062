/*
 * Loads and shows native ads for one NativeSlot through a single ATNative. load() sets the slot's
 * size extras and requests an ad only when none is loading or ready. show() takes the loaded
 * NativeAd, renders it into a new ATNativeAdView and hands that view to the renderer's
 * NativeContainer. After each impression, and when the container's lifecycle callback fires,
 * load() runs again so a replacement is fetched. Load results go through NativeEvents, and clicks,
 * closes and video events through NativeAdListener, all keyed by the slot's placement id.
 */
package com.cq.lib.open.natives.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.log.XLog;
import com.cq.lib.open.natives.adapter.BaseNativeRenderer;
import com.cq.weather.lib.os.RxLifecycle;

@Keep
public class NNatives {

    public final NativeSlot config;
    public final ATNative atNative;
    /**
     * Becomes true when the ATNative listener below reports a load failure.
     */
    public boolean isError;
    public final NativeEvents nativeEvents;


    public NNatives(Context context, NativeSlot config) {
        // The ATNative is given the application context rather than the passed one, which may be
        // an Activity.
        Context applicationContext = context.getApplicationContext();
        nativeEvents = new NativeEvents(config) {
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Calling super keeps the logging and reporting of NativeEvents before the flag is
                // set.
                super.onNativeAdLoadFail(adError);
                isError = true;
            }
        };
        // nativeEvents has to be built before this line because it is the network listener handed
        // to ATNative.
        atNative = new ATNative(applicationContext, config.getPlacementId(), nativeEvents);

        this.config = config;
    }

    public boolean isError() {
        return false;
    }

    /**
     * Returns true only when the status snapshot says an ad is ready. When nothing is loading and
     * nothing is ready, it starts a request and returns false, because the snapshot was taken
     * before the request. While a load is in flight, it returns the snapshot's readiness without
     * starting a second request.
     */
    public boolean load() {
        ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        XLog.d(config + ":" + atAdStatusInfo.toString());
        if (!atAdStatusInfo.isLoading()) {
            if (atAdStatusInfo.isReady()) {
                return true;
            }
            // The slot's extras reach ATNative before makeAdRequest, so this request carries the
            // slot's width and height.
            config.applyTo(atNative);
            atNative.makeAdRequest();
            JsonParams create = JsonParams.create();
            create.put("nativeId", config.getPlacementId());
            create.put("configName", config);
            XAnn.reportByClass(NNatives.class, "da58e989a438247a466faf29a21826fd", create);
        }
        return atAdStatusInfo.isReady();
    }


    /**
     * With no ad available it calls load() and reports a miss instead of rendering, so a later
     * call can succeed. With no parent view on the renderer it returns without rendering or
     * reporting.
     */
    public void show(BaseNativeRenderer renderer) {
        NativeAd nativeAd = atNative.getNativeAd();

        if (nativeAd == null) {
            load();
            XLog.d(config + ": NativeAd 未返回 ");
            reportEvent(renderer, "012a0ffb77fbe0c181e07f69191cf55d");
            return;
        }
        ViewGroup viewGroup = renderer.getParentView();

        if (viewGroup == null) {
            return;
        }


        // When this lifecycle callback on the container fires, the shown ad is destroyed and a
        // replacement is requested.
        RxLifecycle.fromView(viewGroup).addCallback(lifecycleOwner -> {
            nativeAd.destory();
            load();
        });

        // One object serves as both event and dislike listener, since NativeAdListener extends
        // ATNativeDislikeListener and implements ATNativeEventListener. The overrides add a reload
        // after each impression, and clear the renderer's container after the base class detaches
        // the ad view on close.
        NativeAdListener adListener = new NativeAdListener(config, viewGroup) {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                super.onAdImpressed(view, entity);
                load();
            }

            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                super.onAdCloseButtonClick(view, entity);
                NativeViewUtils.clearContainer(renderer.getListener());
            }
        };

        nativeAd.setNativeEventListener(adListener);
        nativeAd.setDislikeCallbackListener(adListener);

        // Each show builds a fresh ATNativeAdView with the container's context; the renderer fills
        // it, and prepare registers its click views and layout params.
        ATNativeAdView tempView = new ATNativeAdView(viewGroup.getContext());

        nativeAd.renderAdView(tempView, renderer);
        nativeAd.prepare(tempView, renderer.getClickViews(), renderer.createLayoutParams());

        XLog.d(config + ": 开始渲染");
        // Detaches tempView from any parent it got while rendering, since ViewGroup.addView throws
        // IllegalStateException for a child that already has a parent.
        removeView(tempView);

        NativeViewUtils.showView(renderer.getListener(), tempView);
        reportEvent(renderer, "04b7d92c2ad702112273c5ad17b3730c");
    }

    private void removeView(View tempView) {
        if (tempView.getParent() != null) {
            ((ViewGroup) tempView.getParent()).removeView(tempView);
        }
    }

    /**
     * Reports only when the renderer and its parent view are non-null. Each event is sent twice:
     * bound to the view with nativeId and configName, and as a plain event with the placement id.
     */
    private void reportEvent(BaseNativeRenderer renderer, String eventName) {
        if (renderer == null) {
            return;
        }

        if (renderer.getParentView() == null) {
            return;
        }

        JsonParams create1 = JsonParams.create();
        create1.put("nativeId", config.getPlacementId());
        create1.put("configName", config);
        XAnn.trackViewWithParams(renderer.getParentView(), eventName, create1);
        XAnn.trackEventWithMessage(eventName, config.getPlacementId());
    }
}
