/*
 * Logs the outcome of a report request: debug output on completion, error output with the message
 * on failure.
 */
package app.net;

import android.util.Log;

public final class ReportCallback implements ResponseCallback {

    public ReportCallback(ApiClient apiClient) {

    }

    @Override
    public void onComplete(HttpResponse response) {
        Log.d("ApiService", "report:" + response);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("ApiService", "report:" + throwable.getMessage());
    }

}
