/*
 * Runs one HTTP request with HttpURLConnection and turns the reply into an HttpResponse. A caller
 * fills a RequestBuilder, passes it with a callback to create, then calls send, which hands this
 * request to an HttpTask that calls execute3 off the main thread. execute3 opens and stores
 * connection before calling applyHeaders, which needs it set.
 */
package app.net;

import com.ij.f.d.http.HttpMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A Http Client, generates the http url connection and
 * runs the http request
 *
 */
public final class HttpRequest {

    /**
     * This field is static, so every create call overwrites it. send uses the callback given to
     * create for this request, and falls back to this field otherwise.
     */
    public static ResponseCallback callback;

    /**
     * Only create sets this field; a request made with the public constructor leaves it null, so
     * send falls back to the static callback.
     */
    private ResponseCallback requestCallback;

    public String url;
    /**
     * Names and values alternate: entry 0 is a name, entry 1 its value, and so on; an odd count
     * makes execute3 throw IndexOutOfBoundsException on the last name.
     */
    public List<String> params;
    /**
     * Same alternating name, value layout as params, read in pairs by applyHeaders.
     */
    public List<String> headers;
    public HttpMethod method;
    public String body;

    /**
     * Set by execute3; null until the request has run.
     */
    public HttpURLConnection connection;

    //**********************************************************************
    // Builder class
    //**********************************************************************
    public static final class RequestBuilder {

        public String url;
        /**
         * These defaults mean a builder given only a URL yields a plain GET with no query.
         */
        public List<String> params = new ArrayList<>();
        public List<String> headers = new ArrayList<>();
        public HttpMethod method = HttpMethod.GET;
        public String body;

        /**
         * Only null or empty is rejected here; the URL's form is checked when execute3 builds a
         * URL from it.
         */
        public RequestBuilder setUrl(String url) {
            if (url == null || url.isEmpty()) {
                throw new IllegalArgumentException("url can not be null or empty");
            }
            this.url = url;
            return this;
        }
    }

    public HttpRequest(RequestBuilder builder) {
        url = builder.url;
        // The lists are shared with the builder, not copied, so later changes to the builder's
        // lists change this request too.
        params = builder.params;
        headers = builder.headers;
        method = builder.method;
        body = builder.body;
    }

    /**
     * @param builder HttpRequest.RequestBuilder
     * @param cb 请求回调
     * @return HttpRequest
     */
    public static HttpRequest create(RequestBuilder builder, ResponseCallback cb) {
        HttpRequest.callback = cb;
        HttpRequest request = new HttpRequest(builder);
        request.requestCallback = cb;
        return request;
    }

    /**
     * 发起HTTP请求
     */
    public void send() {
        HttpTask task = new HttpTask(this, connection, requestCallback != null ? requestCallback : callback);
        task.execute();
    }

    /**
     * 执行请求（在后台线程中使用）
     *
     * @return HttpResponse
     */
    public final HttpResponse execute3() throws IOException{
        // When method equals HttpMethod.POST, params and body are written to the request body. Otherwise
        // params are appended to the URL.
        if (method == HttpMethod.POST) {
            connection = (HttpURLConnection)(new URL(url)).openConnection();
            connection.setRequestMethod(String.valueOf(method));
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(20 * 1000);
            connection.setDoInput(true);

            connection.setDoOutput(true);
            connection.setUseCaches(false);

            applyHeaders();

            // The connection is opened before anything is written; when both params and body are
            // present, both go into the same request body, params first.
            connection.connect();

            //POST参数
            if (params != null && params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Each pair is written URL-encoded as name=value&, then the trailing & is removed.
                for (int i = 0; i < params.size(); i = i + 2) {
                    sb.append(URLEncoder.encode(params.get(i), "UTF-8")).append("=")
                            .append(URLEncoder.encode(params.get(i+1), "UTF-8"));
                    sb.append("&");
                }
                sb.deleteCharAt(sb.length() - 1);
                OutputStream out = connection.getOutputStream();
                out.write(sb.toString().getBytes("UTF-8"));
            }
            //POST BODY
            if (body != null && !body.isEmpty()) {
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
            }

        } else {
            StringBuilder originUrl = new StringBuilder();
            originUrl.append(url);
            // With empty params the loop adds nothing and the deletion below removes this ?,
            // leaving the URL unchanged; with [q, 1] it becomes url?q=1.
            originUrl.append("?");
            for (int i = 0; i < params.size(); i = i + 2) {
                originUrl.append(URLEncoder.encode(params.get(i), "UTF-8")).append("=")
                        .append(URLEncoder.encode(params.get(i+1), "UTF-8"));
                originUrl.append("&");
            }
            originUrl.deleteCharAt(originUrl.length() - 1);
            connection = (HttpURLConnection)(new URL(originUrl.toString())).openConnection();
            connection.setRequestMethod(String.valueOf(method));
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(20 * 1000);
            connection.setDoInput(true);
            // 设置不使用缓存
            connection.setUseCaches(false);

            applyHeaders();

            connection.connect();
        }

        // handle response
        HttpURLConnection conn = connection;

        HttpResponse.ResponseBuilder builder = new HttpResponse.ResponseBuilder();
        builder.statusCode = conn.getResponseCode();
        builder.message = conn.getResponseMessage();
        builder.method = conn.getRequestMethod();
        builder.contentType = conn.getContentType();
        builder.contentLength = conn.getContentLength();
        // For an error status HttpURLConnection throws here instead of returning a stream, so the
        // IOException reaches HttpTask and no body is read.
        InputStream instream = conn.getInputStream();
        String body = "";
        StringBuilder sb = new StringBuilder("");
        BufferedReader reader = null;
        InputStreamReader inr = new InputStreamReader(instream);
        reader = new BufferedReader(inr);
        String line = "";
        try {
            while((line = reader.readLine())!=null){
                // Each line gets a CRLF ending, so a reply of ok comes back as ok followed by
                // CRLF, and an empty reply as an empty string.
                sb.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            reader.close();
        }
        body = sb.toString();
        builder.body = body;

        // Only status, message and body reach HttpResponse; the method, content type and length
        // read above stay on the builder.
        HttpResponse response = new HttpResponse(builder);

        // 断开连接
        conn.disconnect();

        return response;
    }

    /**
     * Http Request Headers
     */
    public final void applyHeaders() {
        // Returns early when there are no headers; otherwise pairs are set on the open connection,
        // so connection must already exist.
        if (headers == null || headers.size() <= 0) return;
        for (int i = 0; i < headers.size(); i = i + 2) {
            connection.setRequestProperty(headers.get(i), headers.get(i + 1));
        }
    }

}
