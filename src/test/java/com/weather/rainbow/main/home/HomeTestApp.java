package com.weather.rainbow.main.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$video;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.BaseApplication;
import com.weather.rainbow.gps.amap.LocationClientManager;
import com.weather.rainbow.model.sky.cache.CityManager;

import org.junit.Assert;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * The app's start for the home-area tests (SkyApp is not in the build yet): storage, the HTTP
 * client, the location client's context, the home and video routes. Each test starts with no
 * saved city.
 */
public class HomeTestApp extends BaseApplication {

    @Override
    public String getChannel() {
        return "4000,4000,1";
    }

    @Override
    public void initApp() {
        MmkvStore.instances.clear();
        MmkvStore.initialize(this);
        CityManager.resetInstance();
        RxOk.init(new OkHttpClient(), true);
        LocationClientManager.setContext(this);
        // ARouter finds its routes by scanning dex files, which a JVM has none of: its own group
        // (the interceptor service) and the app's are added here, then its post-init step rerun.
        // ARouter keeps the application of its first init (it is set up once per class loader,
        // and the tests share one): the current one is put in its place.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
            Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$home());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$video());
    }

    /** Runs the main thread until done holds (the server answers on other threads), at most 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Assert.assertTrue(done.getAsBoolean());
    }
}
