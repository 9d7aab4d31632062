package app.ad.model;

import android.app.Activity;
import android.os.AsyncTask;

import app.ad.data.AdSlot2;
import app.ad.http.AdRequest;
import app.ad.http.NativeAdLoader;
import app.ad.util.ReportUtil;

public class NativeAdWrapper {
    public AdSlot2 ad;
    public NativeAdWrapper(Activity activity, String appId, String positionId, AdLoadListener listener) {
        ad = new AdSlot2(activity, appId, positionId, listener);
    }
    public void loadAd(int pos) {
        AdSlot2 ad = this.ad;
        if (ad != null) {
            String positionId = ad.positionId;
            // A null or whitespace-only position id fails through the listener without any network
            // call.
            if (positionId != null && positionId.trim().length() != 0) {
                // 取消上一次未完成的请求
                AdRequest request = ad.request;
                if (request != null) {
                    // Marking cancelled first drops a result that has already finished but has not
                    // been delivered yet.
                    request.cancelled = true;
                    AsyncTask task = request.task;
                    if (task != null && !task.isCancelled()) {
                        request.task.cancel(true);
                    }
                    ad.request = null;
                }
                ReportUtil.logDebug(ad.tag, "load fad native begin");
                // The type 0 statistic is posted on its own thread before the load starts.
                ReportUtil.postTotal(null, ad.positionId, 0);
                ad.request = NativeAdLoader.loadNativeAd(ad.positionId, ad.callback);
            } else {
                ad.notifyError(-1, "pos id is null");
            }
        }
    }
}
