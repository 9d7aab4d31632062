/*
 * Wraps a NativeCPUManager for channel news content. The constructor builds the manager with fixed
 * landing-page settings and an anonymous NewsAdListener. That listener overrides two callbacks,
 * error and loaded. Each runs the inherited logging first, then goes through the static dispatch
 * methods to notifyError or notifyLoaded. requestAd stores the caller's listener and starts a load
 * for the channel's id. Results then reach whichever listener was stored last.
 */
package com.cq.lib.open.news.channel;

import android.util.SparseArray;
import android.view.View;

import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.cq.lib.ann.XAnn;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsAdLoader {
    public final NativeCPUManager manager;
    /**
     * Keyed by channel id; a later request for the same id replaces the earlier entry.
     */
    public SparseArray<ChannelDataListener> pendingCallbacks = new SparseArray<>();
    public WeakReference<View> viewRef;
    /**
     * Overwritten by each requestAd call, so if two requests overlap, both results go to the newer
     * caller.
     */
    public ChannelDataListener listener;

    public NewsAdLoader(View view) {
        viewRef = new WeakReference<>(view);

        CPUAdRequest.Builder requestParameters = new CPUAdRequest.Builder();
        requestParameters.setDownloadAppConfirmPolicy(1);

        NewsAdListener adListener = new NewsAdListener(view) {
            @Override
            public void onAdError(String s, int i) {
                super.onAdError(s, i);
                // NewsAdLoader.this is the enclosing loader; super runs first so the inherited
                // tracking still happens.
                dispatchError(NewsAdLoader.this, s, i);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                super.onAdLoaded(list);
                dispatchLoaded(NewsAdLoader.this, list);
            }
        };

        // view is dereferenced here, so the constructor needs a non-null view even though only a
        // weak reference is kept.
        manager = new NativeCPUManager(view.getContext()
                , "YOUR_BAIDU_APP_ID", adListener);
        manager.setLpDarkMode(false);
        manager.setLpFontSize(CpuLpFontSize.REGULAR);
        manager.setRequestParameter(requestParameters.build());
    }

    public static void dispatchLoaded(NewsAdLoader loader, List list) {
        loader.notifyLoaded(list);
    }

    public static void dispatchError(NewsAdLoader loader, String s, int i) {
        loader.notifyError(s, i);
    }

    public static NewsAdLoader create(View view) {
        return new NewsAdLoader(view);
    }

    public void requestAd(ChannelType channelType, int adPageSize
            , ChannelDataListener listener) {
        this.listener = listener;
        pendingCallbacks.append(channelType.getId(), listener);
        manager.loadAd(adPageSize, channelType.getId(), true);
        XAnn.trackView(viewRef.get(), "73523d0a559ad09e548691ab99d8b860");
        XAnn.trackEvent("73523d0a559ad09e548691ab99d8b860");
    }

    public final void notifyError(String s, int i) {
        // Results that arrive before any requestAd has set a listener are dropped.
        if (listener != null) {
            listener.onLoadError(s, i);
        }
    }

    public final void notifyLoaded(List<IBasicCPUData> list) {
        if (listener != null) {
            listener.onDataLoaded(list);
        }
    }
}
