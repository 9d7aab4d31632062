/*
 * Receives per-ad callbacks from a shown native ad and turns them into reports. Click, close,
 * impression, video start and video end each send an event carrying the slot's placement id and
 * slot. Clicks and impressions also go to AdTracker, with the network mapped from the ad's firm
 * id. Reports are tied to a container view that is held weakly, and they are dropped once that
 * view has been collected. Closing also removes the ad view from its parent.
 */
package com.cq.lib.open.natives.core;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.log.XLog;
import com.cq.lib.open.track.AdNetworkMapper;
import com.cq.lib.open.track.AdTracker;

import java.lang.ref.WeakReference;

public class NativeAdListener extends ATNativeDislikeListener implements ATNativeEventListener {

    public final NativeSlot slot;
    /**
     * Held weakly so that this listener, registered on the ad, does not by itself keep the
     * container reachable.
     */
    public WeakReference<ViewGroup> containerRef;

    public NativeAdListener(NativeSlot slot, ViewGroup container) {
        this.slot = slot;
        containerRef = new WeakReference<>(container);
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
        XLog.d(adInfo.toString());
        report(adInfo.toString(), "fa47990e920b3a9d2f1c75995206b63a");
        AdTracker.trackClick(AdNetworkMapper.fromNetworkFirmId(adInfo.getNetworkFirmId()), adInfo.getAdsourceId());
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo) {
        XLog.d(adInfo.toString() + "," + view.toString());
        // The view is detached first; the subclass in NNatives then clears the renderer's
        // container after this method returns.
        removeFromParent(view);
        report(adInfo.toString(), "bd6beb6e3762464a93ca541207a037ff");
    }

    public final void removeFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
        XLog.d(adInfo.toString());
        report(adInfo.toString(), "915429fb687d8b2c9960d4d0e24356e6");
        AdTracker.trackImpression(AdNetworkMapper.fromNetworkFirmId(adInfo.getNetworkFirmId()), adInfo.getAdsourceId());
    }

    /**
     * 视频播放结束
     */
    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        XLog.d(view.toString());
        // Video callbacks get no ATAdInfo, so they report without a msg.
        report(null, "24ec976de0ad20f12e56f7bed58c8274");
    }

    /**
     * 视频播放进度
     */
    @Override
    public void onAdVideoProgress(ATNativeAdView view, int i) {
        // Progress is only logged, never reported.
        XLog.d(view.toString() + "," + i);
    }

    /**
     * 视频播放开始
     */
    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        XLog.d(view.toString());
        report(null, "700e9fd17308781c8497e0ec8841f9b8");
    }


    /**
     * A non-null msg is added under "msg". For example, a click passes adInfo.toString(), while
     * video start passes null and sends only nativeId and configName.
     */
    public final void report(String msg, String eventName) {
        ViewGroup viewGroup = containerRef.get();
        if (viewGroup == null) {
            return;
        }

        JsonParams create1 = JsonParams.create();
        create1.put("nativeId", slot.getPlacementId());
        create1.put("configName", slot);
        if (msg != null) {
            create1.put("msg", msg);
        }
        XAnn.trackViewWithParams(viewGroup, eventName, create1);
        XAnn.trackEventWithMessage(eventName, slot.getPlacementId());
    }
}
