package app.ad.http;

import app.ad.util.ReportUtil;

/**
 * Callback for statistics posts. It only logs the outcome, and the loader argument is ignored.
 */
public final class TotalReportCallback implements ResponseCallback {
    public TotalReportCallback(NativeAdLoader nativeAdLoader) {
    }

    @Override
    public final void onSuccess(AdResponse response) {
        ReportUtil.logDebug("FADApiService", "post total suc:"+response.body);
    }

    @Override
    public final void onError(Throwable throwable) {
        ReportUtil.logDebug("FADApiService", "post total err:"+throwable.getMessage());
    }
}
