/*
 * Robolectric tests that drive the town search page, the city manager fragment and locating, then
 * check what CityManager saved and what the screens show. setUp resets the shared stores, the
 * throttle and the CityManager singleton so each test starts as a new user. It also installs an
 * RxOk client whose interceptor can hold a request whose body contains `held` until `release`
 * opens, then sets `answered`. The helpers await, row, search and addCity idle the main looper
 * until callbacks posted from other threads have landed, so the tests can assert right after them.
 */
package com.weather.rainbow.town;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.CoreJobsTest;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.StartApp;
import com.weather.rainbow.gps.amap.LocationClientManager;
import com.weather.rainbow.main.home.scenic.ScenicSkyFragment;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.town.add.TownSearchActivity;
import com.weather.rainbow.town.manager.TownManagerFragment;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Buffer;

/** City search, the city manager and locating, through the app's screens against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreJobsTest.CoreApp.class)
public class TownsTest {
    /**
     * Only the late-answer test counts this down. hold waits at most 10 seconds, so a held request
     * goes on after that rather than blocking its thread for good.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * The interceptor holds any request whose UTF-8 body contains this text. It is volatile
     * because the network thread reads it and the test thread writes it.
     */
    private volatile String held = "\0";
    /**
     * Set on the interceptor's thread once the held request's response is back; volatile so the
     * test thread's await sees it.
     */
    private volatile boolean answered;

    @Before
    public void setUp() {
        // Clearing the stores and resetting the throttle and CityManager keeps cities and click
        // times from leaking between tests.
        MmkvStore.instances.clear();
        ThrottleUtils.lastCallTime = 0;
        CityManager.resetInstance();
        ARouter.init(RuntimeEnvironment.getApplication());
        // The body is copied into a Buffer to read it, and chain.proceed is still given the
        // request unchanged.
        RxOk.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            // Requests without the held text go through at once, so only the chosen search is
            // delayed.
            if (!body.readUtf8().contains(held)) return chain.proceed(chain.request());
            // The wait blocks the interceptor's thread, not the main looper, so the test can keep
            // idling the looper while the request is held.
            hold();
            Response late = chain.proceed(chain.request());
            answered = true;
            return late;
        }).build(), true);
    }

    private void hold() {
        try {
            release.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Polls in real time, for at most 10 seconds by System.nanoTime. Each round idles the main
     * looper 100 ms of Robolectric time so posted callbacks run. When the deadline passes it fails
     * with "timed out".
     */
    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Keeps the list order, so assertEquals on the result checks order as well as contents.
     */
    static List<String> names(List<GPSData> cities) {
        return cities.stream().map(GPSData::getName).collect(Collectors.toList());
    }

    /**
     * The first idle lets pending layout run. A holder exists only for a laid-out row, which is
     * why the scenic test scrolls before asking for a far position.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * setup() takes the page through create, start and resume before the keyword is typed. The
     * returned page may not have results yet, so callers await them.
     */
    private static TownSearchActivity search(String keyword) {
        TownSearchActivity page = Robolectric.buildActivity(TownSearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.add_town_edit)).setText(keyword);
        return page;
    }

    /**
     * Adds the first search result for a name and requires the page to finish.
     */
    private static void addCity(String name) {
        TownSearchActivity page = search(name);
        RecyclerView results = page.findViewById(R.id.add_town_recycler);
        await(() -> results.getVisibility() == View.VISIBLE);
        // Zeroed again because an earlier click may have set lastCallTime within the throttle
        // window, and a throttled click would do nothing.
        ThrottleUtils.lastCallTime = 0;
        row(results, 0).itemView.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void newUserAddsTwoCitiesSetsTheDefaultAndDeletesOne() {
        addCity("广州");
        addCity("上海");
        CityManager cities = CityManager.getInstance();
        assertEquals(List.of("广州", "上海"), names(cities.getCities()));
        // With two cities added, the first added stays the default.
        assertEquals("广州", cities.getDefaultCity().getName());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TownManagerFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_citylist);
        host.findViewById(R.id.tv_edit).performClick();
        row(list, 2).itemView.findViewById(R.id.tv_set_alert).performClick();
        // Setting the alert city moves it to the front of the stored list and makes it the
        // default.
        assertEquals(List.of("上海", "广州"), names(cities.getCities()));
        assertEquals("上海", cities.getDefaultCity().getName());
        // The same row 2 now carries the alert label. Deleting row 1 then removes the first-added
        // city, so the on-screen rows kept their order.
        assertEquals("已为提醒城市", ((TextView) row(list, 2).itemView.findViewById(R.id.tv_set_alert)).getText().toString());

        row(list, 1).itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("上海"), names(cities.getCities()));
        // One city left but two rows: the extra row stays.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownSearchShowsTheEmptyStateAndBlankKeepsTheHotList() {
        TownSearchActivity page = search("无此城");
        // An unknown keyword shows the empty layout and hides the results.
        await(() -> page.findViewById(R.id.add_town_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.add_town_recycler).getVisibility());
        // A whitespace-only keyword is checked right after setup, with no waiting: the hot list
        // stays visible.
        TownSearchActivity blank = search("  ");
        assertEquals(View.VISIBLE, blank.findViewById(R.id.hot_container).getVisibility());
    }

    @Test
    public void aLateAnswerToAnEarlierKeywordDoesNotReplaceTheResults() throws InterruptedException {
        // Set before typing, so the first keyword's search request is held in the interceptor.
        held = "上海";
        TownSearchActivity page = search("上海");
        ((EditText) page.findViewById(R.id.add_town_edit)).setText("广州");
        RecyclerView results = page.findViewById(R.id.add_town_recycler);
        await(() -> results.getVisibility() == View.VISIBLE);
        // The adapter showing the second keyword's results, kept to compare after the late answer.
        RecyclerView.Adapter<?> shown = results.getAdapter();
        // Opening the latch lets the held request finish; awaiting answered confirms its response
        // came back.
        release.countDown();
        await(() -> answered);
        // Ten rounds of 100 ms looper idling and 20 ms real sleep give a result posted from the
        // network thread time to reach the main thread before the check.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertSame(shown, results.getAdapter());
        // Same adapter, and its first item is still the second keyword's city: the late answer was
        // dropped.
        assertEquals("广州", ((GPSData) ((BaseQuickAdapter<?, ?>) results.getAdapter()).getItem(0)).getName());
    }

    @Test
    public void locatingFromTheSearchPageSavesTheCityAtThePosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Background location is granted here as well, unlike the next locate test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLocationEnabled(true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The JVM host has no cell or Wi-Fi to locate by: the real AMap client is asked for a GPS fix.
        LocationClientManager.setContext(app);
        LocationClientManager.getInstance().initClient();
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The options ask for a single fix from device sensors only.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setOnceLocation(true);
        LocationClientManager.getInstance().locationClient.setLocationOption(option);

        TownSearchActivity page = Robolectric.buildActivity(TownSearchActivity.class).setup().get();
        RecyclerView hot = page.findViewById(R.id.mRecycler);
        // A tap on the hot list's first row starts locating.
        row(hot, 0).itemView.performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.26);
        fix.setLatitude(23.13);
        fix.setAccuracy(5);
        // Each round restamps the fix with the current wall and elapsed-realtime clocks and
        // simulates it again, so the fix is fresh whenever the client looks. The loop ends once a
        // located city is saved and the page finishes.
        await(() -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            return CityManager.getInstance().getLocateCity() != null && page.isFinishing();
        });
        assertEquals("广州", CityManager.getInstance().getLocateCity().getName());
        // Releases the location client singleton so the next test builds its own.
        LocationClientManager.release();
    }

    /** GPS on, with a last known fix in Guangzhou, for the app's location client. */
    private static void gpsInGuangzhou(Application app) {
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLocationEnabled(true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.26);
        fix.setLatitude(23.13);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The context is set before any test asks LocationClientManager for its client.
        LocationClientManager.setContext(app);
    }

    @Test
    public void fineAndCoarseLocationWithoutBackgroundLocateWithoutAsking() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine and coarse without background: tapping locate on the first row must reach a located
        // city with no dialog and no request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsInGuangzhou(app);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TownManagerFragment()).commitNow();
        row(host.findViewById(R.id.rv_citylist), 0).itemView.findViewById(R.id.tv_map).performClick();
        await(() -> CityManager.getInstance().getLocateCity() != null);
        assertEquals("广州", CityManager.getInstance().getLocateCity().getName());
        LocationClientManager.release();
    }

    @Test
    public void locatingWithoutThePermissionAsksForItAndTheGrantShowsTheLocatedCity() throws Exception {
        addCity("北京");
        Application app = RuntimeEnvironment.getApplication();
        gpsInGuangzhou(app);
        StartApp.hostPermissionBridge(app);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TownManagerFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_citylist);
        row(list, 0).itemView.findViewById(R.id.tv_map).performClick();
        // The confirm button of the latest dialog is the user agreeing before the permission
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The bridge starts its activity, which asks; the user grants what it asks for.
        Intent[] asking = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started activities are drained until the bridge's intent; any other intent is
            // skipped.
            if (next != null && BridgeActivity.class.getName().equals(next.getComponent().getClassName())) asking[0] = next;
            return asking[0] != null;
        });
        // Building the bridge from that intent makes it issue its own request, which the shadow
        // records.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, asking[0]).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        await(() -> CityManager.getInstance().getLocateCity() != null);
        GPSData located = CityManager.getInstance().getLocateCity();
        assertEquals("广州", located.getName());
        // The drawer's list, as it shows when opened again, has the located city first.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TownManagerFragment()).commitNow();
        View first = row(again.findViewById(R.id.rv_citylist), 0).itemView;
        assertEquals(HomeUtilsKt.getDisplayLocation(located), ((TextView) first.findViewById(R.id.tv_city_name)).getText().toString());
        LocationClientManager.release();
    }

    @Test
    public void aNearbyScenicSpotOfTheLocatedCityOpensItsWeather() {
        // The city at the same coordinates is looked up on the test thread through the repository,
        // and its first result is saved as the located city.
        GPSData here = new com.weather.rainbow.gps.GpsLocationRepository().searchCitiesObservable("113.26,23.13").blockingFirst().get(0);
        CityManager.getInstance().addCityWithLocate(here, true);
        TownSearchActivity page = Robolectric.buildActivity(TownSearchActivity.class).setup().get();
        RecyclerView hot = page.findViewById(R.id.mRecycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) hot.getAdapter();
        await(() -> adapter != null && adapter.getItemCount() > 0);
        // The nearby spot is taken to be the hot list's last item, so it is scrolled into view
        // before row asks for its holder.
        int poi = adapter.getItemCount() - 1;
        hot.scrollToPosition(poi);
        row(hot, poi).itemView.performClick();
        // The scenic fragment lives in the child manager of the fragment in hot_container, under
        // the tag "poifg".
        androidx.fragment.app.FragmentManager hotPage = page.getSupportFragmentManager().findFragmentById(R.id.hot_container).getChildFragmentManager();
        await(() -> hotPage.findFragmentByTag("poifg") != null && hotPage.findFragmentByTag("poifg").getView() != null);
        TextView now = ((ScenicSkyFragment) hotPage.findFragmentByTag("poifg")).requireView().findViewById(R.id.tv_scenic_now);
        await(() -> now.getText().length() > 0);
        // The current reading ends with ℃ once the scenic weather has loaded; the message shows
        // the actual text on failure.
        assertTrue(now.getText().toString(), now.getText().toString().endsWith("℃"));
    }
}
