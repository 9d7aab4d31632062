/*
 * OkHttp interceptor that reads the error code in each JSON API response and then refreshes the
 * token, logs in as a guest, or resends the request. Paths containing "report" pass straight
 * through, as do requests with no readable JSON body and the refresh-token call itself. The
 * request body is parsed before the call so a handler can rebuild it. The response body is
 * buffered and read from a clone, so the caller can still consume it.
 */
package com.weather.rainbow.token;

import androidx.annotation.Keep;

import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.weather.constans.ErrorCodes;
import com.weather.rainbow.token.request.GuestLoginHandler;
import com.weather.rainbow.token.request.RefreshHandler;
import com.weather.rainbow.token.request.RetryHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor  implements Interceptor {

    public static final Charset charsetUtf8 = StandardCharsets.UTF_8;

    /**
     * Writes the request body into a buffer and parses it as a JSON object; returns null when
     * there is no body, and throws if the body is not a JSON object.
     */
    public final JSONObject readRequestJson(Request request) throws Exception {
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String requestStr = buffer.readUtf8();
            return new JSONObject(requestStr);
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().encodedPath();
        if (url.contains("report")) {
            return chain.proceed(request);
        }

        JSONObject requestJson = null;
        try {
            // A parse failure leaves requestJson null, so the response is later returned
            // untouched.
            requestJson = readRequestJson(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Response response = chain.proceed(request);
        // Without the original JSON there is nothing for a handler to rebuild, so the response
        // goes back as-is.
        if (requestJson == null) {
            return response;
        } else {
            // Responses from the refresh-token endpoint are returned unchanged, so they never
            // enter the refresh handling below.
            if (url.contains("proxy/auth/refreshAuthenticationToken")) {
                XLog.d("刷新Token不拦截直接返回");
                return response;
            }
        }

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer;
            // reading a clone of that buffer leaves the original bytes for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            MediaType type = responseBody.contentType();
            // Takes the charset from Content-Type, falling back to UTF-8 when the type is missing
            // or names no charset.
            Charset charset = (type == null ? null : type.charset(charsetUtf8));
            if (charset == null) {
                charset = charsetUtf8;
            }
            String responseString = buffer.clone().readString(charset);
            XLog.d("url:" + url + "响应:" + responseString);
            TokenCode tokenCode = XJson.fromJsonClass(TokenCode.class, responseString);
            // 需要登录
            if (tokenCode.isRefreshToken()) {
                // The order of checks matters: login-required is tested before auth-error, and
                // retry is tested last, so a code that matches more than one test goes to the
                // first matching handler.
                return RefreshHandler.refresh(response, requestJson, request, chain);
            }
            if (tokenCode.isNoToken()) {
                return GuestLoginHandler.retryAsGuest(response, requestJson, request, chain);
            }
            // 重试
            if (tokenCode.isRetry()) {
                return RetryHandler.retry(response, requestJson, request, chain);
            }
        }
        // Success and any other error code leave the response unchanged.
        return response;
    }

    /**
     * Only errorCode is read from the response; each predicate maps it to one handling path, with
     * 0 meaning success.
     */
    @Keep
    public static class TokenCode {

        public int errorCode;

        public boolean isSuccess() {
            return errorCode == 0;
        }

        public boolean isRetry() {
            return errorCode == 402017;
        }

        public boolean isNoToken() {
            return ErrorCodes.isAuthError(errorCode);
        }

        public boolean isRefreshToken() {
            return ErrorCodes.isLoginRequired(errorCode);
        }
    }

}
