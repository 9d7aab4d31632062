package com.weather.rainbow.money;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$detailed;
import com.alibaba.android.arouter.routes.ARouter$$Group$$money;
import com.alibaba.android.arouter.routes.ARouter$$Group$$share;
import com.alibaba.android.arouter.routes.ARouter$$Group$$web;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.BaseApplication;
import com.cq.weather.lib.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.token.TokenInterceptor;
import com.weather.rainbow.token.TokenManager;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * The app's start for the rewards tests (SkyApp is not in the build yet): storage, the HTTP client
 * with the token interceptor, the token and device on every request, the reward routes. Each test
 * starts as a new device with no user.
 */
public class MoneyTestApp extends BaseApplication {

    @Override
    public String getChannel() {
        return "4000,4000,1";
    }

    @Override
    public void initApp() {
        MmkvStore.instances.clear();
        MmkvStore.initialize(this);
        RxOk.init(new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build(), true);
        String unique = UUID.randomUUID().toString();
        RxOk.setOnParamAssembly(param -> {
            JsonObject user = new JsonObject();
            user.addProperty("token", TokenManager.getInstance().getAccessToken());
            JsonObject device = new JsonObject();
            device.addProperty("unique", unique);
            return param.add("user", user).add("device", device);
        });
        // ARouter finds its routes by scanning dex files, which a JVM has none of: its own group
        // (the interceptor service) and the app's are added here, then its post-init step rerun.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$money());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$detailed());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$share());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$web());
        TokenManager.getInstance().currentToken = null;
        UserRepository.getInstance().user = null;
        AccountModel.getInstance().account = null;
    }

    /** Runs the main looper until condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast ToastUtils showed. */
    public static String lastToast() {
        return ToastUtils.toast == null ? null : ((TextView) ToastUtils.toast.getView()).getText().toString();
    }
}
