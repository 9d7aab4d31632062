/*
 * Runs an HttpRequest on an AsyncTask worker thread and delivers the outcome to a ResponseCallback
 * on the main thread.
 */
package app.net;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class HttpTask extends AsyncTask {

    public HttpRequest request;
    public ResponseCallback callback;
    public HttpURLConnection connection;
    public Exception exception;

    public HttpTask(HttpRequest request, HttpURLConnection connection, ResponseCallback callback) {
        this.connection = connection;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HttpResponse ret = null;
        try {
            if (request != null) {
                ret = request.execute3();
            }
        } catch (IOException ex) {
            if (request != null && request.connection != null) request.connection.disconnect();
            exception = ex;
        }
        return ret;
    }

    @Override
    public final void onPostExecute(Object _ret) {
        HttpResponse ret = (HttpResponse)_ret;
        super.onPostExecute(ret);

        //分发callback
        if (ret == null && callback != null) {
            if (exception != null) {
                callback.onError(exception);
            } else {
                callback.onError(new Exception("UnKnown Exception"));
            }
            return;
        }
        if (callback != null) callback.onComplete(ret);
    }

}
