/*
 * Handles the login-required case by asking the refresh endpoint for a new token with the stored
 * refresh token, then resending the original request with the new access token. If the refresh
 * call fails with an auth error, it falls back to a guest login. If it fails with a quota error,
 * it sleeps 200 ms and tries again, counting attempts in retryCount. Any other failure, or running
 * out of attempts, returns the original response. All calls block the interceptor's thread.
 */
package com.weather.rainbow.token.request;

import com.cq.lib.data.log.XLog;
import com.cq.lib.network.parsers.ApiExceptions;
import com.cq.lib.network.parsers.ApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.cq.lib.network.rxok.RxOkJsonParam;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.constans.ErrorCodes;
import com.weather.rainbow.money.utils.ApiSigner;
import com.weather.rainbow.token.TokenBean;
import com.weather.rainbow.token.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RefreshHandler extends TokenRetryHandler {

    public RefreshHandler(Response originalResponse, JSONObject requestJson, Request originalRequest) {
        super(originalResponse, requestJson, originalRequest);
    }

    public static Response refresh(Response originalResponse, JSONObject requestJson, Request originalRequest, Interceptor.Chain chain) throws IOException {
        RefreshHandler handler = new RefreshHandler(originalResponse, requestJson, originalRequest);
        return handler.handleRefresh(chain);
    }

    /**
     * Sends the same guest login request as GuestLoginHandler, posting loginType "04" and method
     * "youke".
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

    /**
     * Counts quota retries. handleRefresh resets it to 0, and switching to guest login resets it
     * again, so the refresh phase and the guest phase each get their own budget.
     */
    public int retryCount = 0;

    /**
     * Calls itself again after each quota failure and pause. Trace: the first call fails and
     * retryCount becomes 1 (at most 5), so it retries; this repeats until the sixth failure makes
     * retryCount 6 and returns null. At most six refresh calls are made.
     */
    public TokenBean refreshTokenWithRetry() throws IOException {
        try {
            TokenBean newToken = requestRefreshToken();
            TokenManager.getInstance().updateToken(newToken);
            XLog.d("TokenInterceptor 开始刷新Token 新Token " + newToken);
            return newToken;
        } catch (ApiExceptions e) {
            XLog.d("TokenInterceptor 开始刷新Token 出错 " + e);
            int errorCode = e.getErrorCode();
            // An auth error switches to guest login with a fresh retry budget.
            if (ErrorCodes.isAuthError(errorCode)) {
                retryCount = 0;
                return refreshGuestTokenWithRetry();
            }
            if (ErrorCodes.isQuotaExceeded(errorCode)) {
                XLog.d("TokenInterceptor 重试 刷新Token  " + retryCount);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    // Restores the interrupt flag after catching InterruptedException so callers
                    // can still see it, then gives up.
                    Thread.currentThread().interrupt();
                    return null;
                }
                if (++retryCount <= 5) {
                    return refreshTokenWithRetry();
                }
            }
            return null;
        }
    }

    /**
     * Mirrors refreshTokenWithRetry for guest login, with the same 200 ms pause and limit; only
     * quota errors retry here, and an auth error ends with null.
     */
    public final TokenBean refreshGuestTokenWithRetry() throws IOException {
        try {
            TokenBean tokenBean = fetchGuestToken();
            TokenManager.getInstance().updateToken(tokenBean);
            XLog.d("TokenInterceptor 开始刷新游客Token " + tokenBean);
            return tokenBean;
        } catch (ApiExceptions e) {
            XLog.d("TokenInterceptor 开始刷新游客 出错 " + e);
            int errorCode = e.getErrorCode();
            if (ErrorCodes.isQuotaExceeded(errorCode)) {
                XLog.d("TokenInterceptor 延时再次刷新游客Token " + retryCount);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    Thread.currentThread().interrupt();
                    return null;
                }
                if (++retryCount <= 5) {
                    return refreshGuestTokenWithRetry();
                }
            }
            return null;
        }
    }

    public Response handleRefresh(Interceptor.Chain chain) throws IOException {
        retryCount = 0;
        TokenBean newToken = refreshTokenWithRetry();
        // A null token means no attempt succeeded, so the response that triggered the refresh is
        // returned as-is.
        return newToken == null ? originalResponse : proceedWithToken(chain, newToken.getAccessToken());
    }

    /**
     * Reads the refresh token from memory only; if none is loaded, "" is sent.
     */
    public final TokenBean requestRefreshToken() throws IOException {
        RxOkJsonParam okSigner = RxOk.postJson(ApiUrls.REFRESH_TOKEN);
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putString("refreshToken", TokenManager.getInstance().getRefreshToken());
        return okSigner.add("request", builder.build()).execute(new ApiResultParser<>(TokenBean.class));
    }



}
