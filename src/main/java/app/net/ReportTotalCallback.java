/*
 * Logs the reply body of a total-post request on success and the failure message on error, both at
 * error level.
 */
package app.net;

import android.util.Log;

public final class ReportTotalCallback implements ResponseCallback {

    public ReportTotalCallback(ApiClient apiClient) {

    }

    @Override
    public void onComplete(HttpResponse response) {
        Log.e("ApiService", "post total succ:" + response.body);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("ApiService", "post total err:" + throwable.getMessage());
    }

}
