/*
 * Tests the money API's request signing and token handling. A signed sign-in is accepted once, a
 * second one is refused with the server's message, and the sign-in count stays at 1. A fake answer
 * saying the token expired makes the user-info request refresh the token and go out again. A token
 * refresh started by MoneyErrorHandler while every request fails must not reach RxJava's global
 * error handler. The last two tests swap the HTTP client given to RxOk.
 */
package com.weather.rainbow.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cq.lib.network.parsers.ApiExceptions;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.token.TokenInterceptor;
import com.weather.rainbow.token.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.HttpSender;

@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class)
public class SigningAndTokenTest {

    @Test
    public void signedRequestsAreReadByTheServer() {
        UserRepository.getInstance().reloadUserWithToken().blockingFirst();
        MoneyTaskApi api = new MoneyTaskApi();
        SignDataBean sign = api.getSignData().blockingFirst();
        SignListBean today = sign.getSignList().get(0);
        // Index 0 of the sign list carries the same code the server reports as today's.
        assertEquals(today.getSignCode(), sign.getCurrentSignCode());
        // The sign-in is encrypted with the server's published key: the server reads its codes.
        assertEquals(today.getRewardValue(), api.submitSign(today).blockingFirst());
        try {
            api.submitSign(today).blockingFirst();
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it.
            throw new AssertionError("signed twice");
        } catch (RuntimeException e) {
            // blockingFirst wraps the failure, and its cause must be the ApiExceptions carrying
            // the server's message; any other cause fails with a ClassCastException.
            assertEquals("已签到", ((ApiExceptions) e.getCause()).getErrorMsg());
        }
        // Two submits still count as one signed day.
        assertEquals(1, api.getSignData().blockingFirst().getDays());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestResent() {
        UserRepository.getInstance().reloadUserWithToken().blockingFirst();
        String oldToken = TokenManager.getInstance().getAccessToken();
        // The server answers the first user-info request "token expired" (401001).
        AtomicBoolean expired = new AtomicBoolean();
        // TokenInterceptor is added first, so the faked answer from the inner interceptor passes
        // back through it the same way a server answer would.
        RxOk.init(new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).addInterceptor(chain -> {
            // compareAndSet fakes only the first USER_INFO request; the request sent again after
            // the refresh goes to the server.
            if (chain.request().url().toString().equals(ApiUrls.USER_INFO) && expired.compareAndSet(false, true)) {
                // The status is 200 and the expiry is only in the JSON body's errorCode, so the
                // refresh is triggered by the body.
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create("{\"errorCode\":401001,\"errorMsg\":\"token已过期\",\"status\":200}",
                                MediaType.get("application/json"))).build();
            }
            return chain.proceed(chain.request());
        }).build(), true);
        UserBean user = UserRepository.getInstance().fetchUserInfo().blockingFirst();
        assertTrue(expired.get());
        assertEquals("CUST00", user.getUserType());
        // A new access token shows that a refresh happened, not just a retry with the old token.
        assertNotEquals(oldToken, TokenManager.getInstance().getAccessToken());
    }

    @Test
    public void aTokenRefreshThatCannotReachTheServerIsNotAnUnhandledError() {
        // The current client is kept so it can be given back to RxOk in finally.
        OkHttpClient client = HttpSender.getOkHttpClient();
        RxOk.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build(), true);
        AtomicReference<Throwable> unhandled = new AtomicReference<>();
        // The handler records any error RxJava cannot deliver instead of throwing it, so the final
        // assertion can see it.
        RxJavaPlugins.setErrorHandler(unhandled::set);
        // Schedulers.io work runs on the calling thread, so the refresh finishes and any error is
        // raised before handleError returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // 401201: the token and the user are refreshed.
            MoneyErrorHandler.handleError(401201, "");
        } finally {
            // Resets before asserting; the recorded error stays in the AtomicReference.
            RxJavaPlugins.reset();
            RxOk.init(client, true);
        }
        assertNull(unhandled.get());
    }
}
