package app.ad.http;

import com.ij.f.d.http.HttpMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP call. Params and headers are flat lists of alternating names and values, so their sizes
 * must be even.
 */
public final class AdRequest {
    public String url;
    public List<String> params;
    public List<String> headers;
    public HttpMethod method;
    public String body;
    public ResponseCallback callback;
    public HttpTask task;
    public HttpURLConnection connection;
    public boolean cancelled;

    public AdRequest(RequestBuilder builder, ResponseCallback callback) {
        this.url = builder.url;
        this.params = builder.params;
        this.headers = builder.headers;
        this.method = builder.method;
        this.body = builder.body;
        this.callback = callback;
    }

    /**
     * Appends params as a query string: url with [PositionCode, 12] gives url?PositionCode=12.
     * Values go in as given, without URL encoding. With no params the trailing '?' is removed and
     * the bare url is returned.
     */
    public final String buildUrl(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");

        int index = 0;

        for(int size = params.size(); index < size; index += 2) {
            builder.append(params.get(index));
            builder.append("=");
            builder.append(params.get(index + 1));
            builder.append("&");
        }

        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Replaces any running task. The old one is cancelled, so only the newest reports back.
     */
    public final void execute2() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        task = new HttpTask(this, connection, new ResponseCallback() {
            public final void onSuccess(AdResponse response) {
                // The owner sets cancelled to drop a result that arrives after a newer request has
                // replaced this one.
                if (!cancelled && callback != null) {
                    callback.onSuccess(response);
                }
            }

            public final void onError(Throwable error) {
                if (!cancelled && callback != null) {
                    callback.onError(error);
                }
            }
        });
        task.execute(new Void[0]);
    }

    /**
     * Called after connect(). It joins params with '&', so [a,1,b,2] gives a=1&b=2. Nothing is
     * written when params is empty.
     */
    public final void writeBody() throws IOException {
        if (params != null && params.size() > 0) {
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < params.size(); i += 2) {
                builder.append(params.get(i));
                builder.append("=");
                builder.append(params.get(i + 1));
                builder.append("&");
            }

            builder.deleteCharAt(builder.length() - 1);
            OutputStream os = connection.getOutputStream();
            os.write(builder.toString().getBytes("UTF-8"));
        }
    }

    public final void writeHeaders() {
        if (headers != null && headers.size() > 0) {
            for(int i = 0; i < headers.size(); i += 2) {
                connection.setRequestProperty(headers.get(i), headers.get(i + 1));
            }
        }
    }

    public static final class RequestBuilder {
        public String url;
        public String body;
        public List<String> params = new ArrayList<>();
        public List<String> headers = new ArrayList<>();
        public HttpMethod method = HttpMethod.GET;
    }
}
