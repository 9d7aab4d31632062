/*
 * Logs each callback from the native content ad manager and reports it to XAnn twice: once against
 * the held view and once as a plain event. Each callback uses its own fixed key. The error, no-ad
 * and status callbacks also attach the SDK's message string. Subclasses can override a callback
 * and call super first to keep this logging and tracking.
 */
package com.cq.lib.open.news.channel;

import android.view.View;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.log.XLog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 記錄廣告回調日志
 */
public class NewsAdListener implements NativeCPUManager.CPUAdListener {
    /**
     * Weak, so the listener does not keep the view alive; once the view is collected, every
     * trackView call below receives null.
     */
    public final WeakReference<View> viewRef;

    public NewsAdListener(View view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAdClick() {
        XLog.d("广告点击");
        XAnn.trackView(viewRef.get(), "06c8ff7be14a0dc3196833dd20a9cda5");
        XAnn.trackEvent("06c8ff7be14a0dc3196833dd20a9cda5");
    }

    @Override
    public void onAdError(String s, final int i) {
        XLog.e(s + " i:" + i);
        XAnn.trackViewWithParams(viewRef.get(), "4380fc91f178bdb1a086f80fa4fc1b9b", JsonParams.of("msg", s));
        XAnn.trackEvent("4380fc91f178bdb1a086f80fa4fc1b9b");
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // A null list and an empty list both log "0"; otherwise the list size is logged.
        XLog.d("加载成功 " + (list == null || list.isEmpty() ? "0" : list.size()));
        XAnn.trackView(viewRef.get(), "a50ba6b8e5ee9f103fff9dcf20bb7482");
        XAnn.trackEvent("a50ba6b8e5ee9f103fff9dcf20bb7482");
    }

    @Override
    public void onAdStatusChanged(String status) {
        XLog.d("广告改变：" + status);
        XAnn.trackViewWithParams(viewRef.get(), "9e1c8fe5dc12d0352868053914ca32b6", JsonParams.of("msg", status));
        // The status is sent twice: as JSON params on the view track and as the message on the
        // plain event.
        XAnn.trackEventWithMessage("9e1c8fe5dc12d0352868053914ca32b6", status);
    }

    @Override
    public void onNoAd(String s, int i) {
        // The SDK's code i is only logged; the tracking calls carry just the message s.
        XLog.d("没有广告：" + s + " i:" + i);
        XAnn.trackViewWithParams(viewRef.get(), "c6bb24ff066a5fc03a8c31e02d1c364e", JsonParams.of("msg", s));
        XAnn.trackEventWithMessage("c6bb24ff066a5fc03a8c31e02d1c364e", s);
    }

    @Override
    public void onVideoDownloadFailed() {
        XLog.d("视频下载失败");
        XAnn.trackView(viewRef.get(), "b0ddd2567503808c8011a3273858af85");
        XAnn.trackEvent("b0ddd2567503808c8011a3273858af85");
    }

    @Override
    public void onVideoDownloadSuccess() {
        XLog.d("视频下载成功");
        XAnn.trackView(viewRef.get(), "33913a92109ba1499f558fb372717609");
        XAnn.trackEvent("33913a92109ba1499f558fb372717609");
    }
}
