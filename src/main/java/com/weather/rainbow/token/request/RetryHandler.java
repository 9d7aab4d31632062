/*
 * Handles the plain retry code by resending the original request once, with the body re-serialized
 * from the parsed JSON. chain.proceed sends it to the rest of the chain, so TokenInterceptor does
 * not inspect the retried response again.
 */
package com.weather.rainbow.token.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class RetryHandler {

    public final JSONObject requestJson;
    public final Response originalResponse;
    public final Request originalRequest;

    public RetryHandler(Response originalResponse, JSONObject requestJson, Request originalRequest) {
        this.originalResponse = originalResponse;
        this.originalRequest = originalRequest;
        this.requestJson = requestJson;
    }

    public static Response retry(Response originalResponse, JSONObject requestJson, Request originalRequest, Interceptor.Chain chain) throws IOException {
        RetryHandler handler = new RetryHandler(originalResponse, requestJson, originalRequest);
        return handler.proceedRetry(chain);
    }

    /**
     * newBuilder keeps the URL and headers, and post sets the method to POST with requestJson
     * serialized under a UTF-8 JSON content type.
     */
    public Request buildRetryRequest() {
        return originalRequest.newBuilder()
                .post(RequestBody.create(requestJson.toString(), MediaType.get("application/json; charset=UTF-8")))
                .build();
    }

    public Response proceedRetry(Interceptor.Chain chain) throws IOException {
        Request retryRequest = buildRetryRequest();
        return chain.proceed(retryRequest);
    }
}
