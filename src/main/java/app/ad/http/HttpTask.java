package app.ad.http;

import android.os.AsyncTask;

import com.ij.f.d.http.HttpMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one AdRequest off the main thread. The result goes to the callback on the main thread
 * through onPostExecute.
 */
public final class HttpTask extends AsyncTask {
    public ResponseCallback callback;
    public AdRequest request;
    public HttpURLConnection connection;
    public Exception exception;

    @Override
    public final Object doInBackground(Object[] objects) {
        try {
            AdResponse response = null;
            // With no request the task returns null, which onPostExecute reports as an unknown
            // error.
            if (request != null) {
                if (request.method == HttpMethod.POST) {
                    request.connection = (HttpURLConnection) new URL(request.url).openConnection();
                    request.connection.setRequestMethod(String.valueOf(request.method));
                    request.connection.setConnectTimeout(5000);
                    request.connection.setReadTimeout(5000);
                    request.connection.setDoInput(true);
                    request.connection.setDoOutput(true);
                    request.connection.setUseCaches(false);
                    // Headers must be set before connect(), because request properties cannot
                    // change once the connection is made.
                    request.writeHeaders();
                    request.connection.connect();
                    // Params, if any, are written first as name=value pairs. A non-empty body
                    // follows on the same stream.
                    request.writeBody();

                    if (request.body != null && !request.body.isEmpty()) {
                        request.connection.getOutputStream().write(request.body.getBytes("UTF-8"));
                    }
                } else {
                    request.connection = (HttpURLConnection) new URL(request.buildUrl(request.url)).openConnection();
                    request.connection.setRequestMethod(String.valueOf(request.method));
                    request.connection.setConnectTimeout(5000);
                    request.connection.setReadTimeout(5000);
                    request.connection.setDoInput(true);
                    request.connection.setUseCaches(false);
                    request.writeHeaders();
                    request.connection.connect();
                }

                // This reads the connection stored on the request, not the task's own connection
                // field.
                HttpURLConnection conn = request.connection;
                AdResponse.Data data = new AdResponse.Data();
                data.statusCode = conn.getResponseCode();
                data.statusMessage = conn.getResponseMessage();
                data.requestMethod = conn.getRequestMethod();
                data.contentType = conn.getContentType();
                data.contentLength = conn.getContentLength();

                // HttpURLConnection throws IOException here for status 400 and above, so those
                // responses arrive as onError.
                InputStream is = conn.getInputStream();
                StringBuilder builder = new StringBuilder();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                String str;
                // Each line gets CRLF appended, so the body always ends with "\r\n" even if the
                // server's did not. A read error goes to the outer catch.
                while ((str = bufferedReader.readLine()) != null) {
                    builder.append(str);
                    builder.append("\r\n");
                }
                bufferedReader.close();
                String buff = builder.toString();

                data.body = buff;
                response = new AdResponse(data);
                conn.disconnect();
            }
            return response;
        } catch (final IOException e) {
            if (request != null && request.connection != null) {
                request.connection.disconnect();
            }
            // Stored for onPostExecute, which runs after this returns null.
            exception = e;
            return null;
        }

    }

    public HttpTask(AdRequest request, HttpURLConnection connection, ResponseCallback callback) {
        this.connection = connection;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onPostExecute(Object result) {
        AdResponse adResponse = (AdResponse) result;
        super.onPostExecute(adResponse);
        // A null result means failure. When no exception was stored, a generic one is passed
        // instead.
        if (adResponse == null) {
            if (callback != null) {
                if (exception != null) {
                    callback.onError(exception);
                } else {
                    callback.onError(new Exception("UnKnown Exception"));
                }
            }
        } else if (callback != null) {
            callback.onSuccess(adResponse);
        }
    }
}
