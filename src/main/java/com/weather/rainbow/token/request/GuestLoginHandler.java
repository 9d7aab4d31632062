/*
 * Handles the auth-error case from TokenInterceptor. It makes a blocking guest login call, stores
 * the returned token through TokenManager, and resends the original request with that token placed
 * in its user JSON. If the login yields no token, the response that triggered it is returned
 * instead. Rebuilding and resending the request come from TokenRetryHandler.
 */
package com.weather.rainbow.token.request;

import com.cq.lib.data.log.XLog;
import com.cq.lib.network.parsers.ApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.utils.ApiSigner;
import com.weather.rainbow.token.TokenBean;
import com.weather.rainbow.token.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GuestLoginHandler extends TokenRetryHandler {

    public GuestLoginHandler(Response originalResponse, JSONObject requestJson, Request originalRequest) {
        super(originalResponse, requestJson, originalRequest);
    }

    /**
     * Static entry point used by TokenInterceptor; each call builds a new handler around one
     * failed exchange.
     */
    public static Response retryAsGuest(Response originalResponse, JSONObject requestJson, Request originalRequest, Interceptor.Chain chain) throws IOException {
        GuestLoginHandler handler = new GuestLoginHandler(originalResponse, requestJson, originalRequest);
        return handler.handleGuestLogin(chain);
    }

    /**
     * Runs synchronously through execute on the interceptor's thread, because intercept must
     * return a Response.
     */
    public final TokenBean fetchGuestToken() throws IOException {
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putString("loginType", "04");
        builder.putString("authMethod", "youke");
        JsonObject request = builder.build();
        return RxOk.postJson(ApiUrls.LOGIN)
                .add("request", request)
                .execute(new ApiResultParser<>(TokenBean.class));
    }

    public Response handleGuestLogin(Interceptor.Chain chain) throws IOException {
        TokenBean tokenBean = fetchGuestToken();
        // updateToken may keep an existing newer token, but the retry still uses this guest
        // token's access value.
        if (tokenBean != null) {
            XLog.d("TokenInterceptor 开始游客登录 " + tokenBean.toString());
            TokenManager.getInstance().updateToken(tokenBean);
            return proceedWithToken(chain, tokenBean.getAccessToken());
        }
        XLog.d("TokenInterceptor 游客登录 失败直接返回");
        return originalResponse;
    }

}
