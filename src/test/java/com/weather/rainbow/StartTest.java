package com.weather.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.cq.lib.open.OpenSdk;
import com.weather.bury.ReportConfig;
import com.weather.rainbow.home.HomeActivity;
import com.weather.rainbow.main.MainFragment;
import com.weather.rainbow.set.main.SettingActivity;
import com.weather.rainbow.welcome.WelcomeActivity;
import com.weather.rainbow.welcome.WelcomePresenter;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The app's start: SkyApp from the manifest, the launcher, the splash, the home screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /**
     * ARouter is a process singleton bound to the first Application that starts it; Robolectric
     * runs many Applications in one process. Forgetting it lets this test's SkyApp start it anew.
     */
    @Before
    public void freshRouter() {
        freeRouter();
    }

    public static void freeRouter() {
        try {
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // no Application has started it yet
        }
    }

    /** Runs the main looper with the clock until the supplier gives something (at most 20 s). */
    public static <T> T runUntil(Supplier<T> result) throws InterruptedException {
        T value = result.get();
        for (int i = 0; i < 400 && value == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            value = result.get();
        }
        return value;
    }

    @Test
    public void theLauncherShowsTheSplashThenTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SkyApp);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // The ad config first (at most 5 s), then the splash ad until it closes.
        Intent main = runUntil(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing() && WelcomePresenter.isFirstLaunch());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, main).setup();
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(com.valdanor.xmads.R.id.container) instanceof MainFragment);
        home.pause().stop().destroy();
    }

    /** The body of a GET of url: what the local server has received, where it lists it. */
    public static String get(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** The reports the local report server has received (it lists them on a GET without a query). */
    static List<String> reports() {
        try {
            return Arrays.asList(get(System.getProperty(ReportConfig.REPORT_URL_PROPERTY)).split("\n"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theStartedAppReportsToItsReportServer() throws Exception {
        int before = reports().size();
        RuntimeEnvironment.getApplication();
        // The periodic report of SkyApp's main-process block, with ReportConfig's common params.
        String report = runUntil(() -> reports().stream().skip(before)
                .filter(r -> r.contains("pt_code=ed4d319e73a505a65db21022cfc9deb2")).findFirst().orElse(null));
        assertNotNull(report);
        assertTrue(report.contains("app_session=" + ReportConfig.getInstance().sessionId));
        assertTrue(report.contains("channel=4000"));
    }

    @Test
    public void backFromTheHomeKeyTheAppShowsTheSplashAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Past the welcome the ad config comes, which turns the splash after a Home press on.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        runUntil(() -> OpenSdk.isEnabled(20) ? true : null);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyRouteOpensItsActivityFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) group.getConstructor().newInstance().loadInto(routes);
        assertEquals(25, routes.size());
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            ARouter.getInstance().build(route.getKey()).navigation();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getDestination().getName(), opened.getComponent().getClassName());
            assertNotNull(route.getKey(), app.getPackageManager().resolveActivity(opened, 0));
        }
    }
}
