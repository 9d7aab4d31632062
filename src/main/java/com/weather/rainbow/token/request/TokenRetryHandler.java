/*
 * Base class for the token handlers. It keeps the failed response, the parsed request JSON and the
 * original request, and resends the request after writing a new token into the body's "user"
 * object. If the body has no "user" object, no retry is made and the original response is
 * returned. The token is removed from copies before they are logged.
 */
package com.weather.rainbow.token.request;

import androidx.annotation.NonNull;

import com.cq.lib.data.log.XLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TokenRetryHandler {

    public final JSONObject requestJson;
    public final Response originalResponse;
    public final Request originalRequest;

    public TokenRetryHandler(Response originalResponse, JSONObject requestJson, Request originalRequest) {
        this.originalResponse = originalResponse;
        this.originalRequest = originalRequest;
        this.requestJson = requestJson;
    }

    public Request retryWithToken(@NonNull String newToken) {
        try {
            // Changes requestJson in place. getJSONObject throws JSONException when "user" is
            // missing or not an object, which leads to a null return.
            JSONObject userJson = requestJson.getJSONObject("user");
            XLog.d("TokenInterceptor 原数据 " + withoutToken(userJson));
            userJson.put("token", newToken);
            XLog.d("TokenInterceptor 新数据 " + withoutToken(userJson));
            return originalRequest.newBuilder()
                    .post(RequestBody.create(requestJson.toString(), MediaType.get("application/json; charset=UTF-8")))
                    .build();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Copy of the user JSON without its token, for logging
    private static String withoutToken(JSONObject json) throws JSONException {
        // Round-tripping through a string gives a separate object, so removing "token" here leaves
        // the request being sent unchanged.
        JSONObject copy = new JSONObject(json.toString());
        copy.remove("token");
        return copy.toString();
    }

    public Response proceedWithToken(Interceptor.Chain chain, @NonNull String newToken) throws IOException {
        Request retryRequest = retryWithToken(newToken);
        // A null request means the JSON could not be updated; otherwise the rebuilt request is
        // sent once down the rest of the chain.
        return retryRequest == null
                ? originalResponse
                : chain.proceed(retryRequest);
    }
}
