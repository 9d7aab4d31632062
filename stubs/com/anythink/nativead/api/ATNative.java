// Stand-in for the TopOn (AnyThink) ad SDK: native ad loader of one placement. A request finds
// the plain ad or "no ad" as local.ads.AdFill decides for the placement; getNativeAd hands the
// loaded ad out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

import local.ads.AdFill;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean loading;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loaded != null);
    }

    public void makeAdRequest() {
        if (loading) return;
        loading = true;
        AdFill.post(() -> {
            loading = false;
            if (AdFill.has(placementId)) {
                loaded = new NativeAd(placementId);
                if (listener != null) listener.onNativeAdLoaded();
            } else if (listener != null) {
                listener.onNativeAdLoadFail(AdError.noFill(placementId));
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
