/*
 * Tests of cities and their weather through the app's repositories, against the local server.
 * setUp clears stored state, resets the city manager, and installs an HTTP client whose
 * interceptor counts requests to the sky URL, so a test can tell a server fetch from a cache read.
 * The tests cover fetching and caching per city, the home model, a request disposed in flight, a
 * loader with no city, the limit on saved cities and how the default city follows adds, sets and
 * removes.
 */
package com.weather.rainbow.model.sky;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.CoreJobsTest;
import com.weather.api.weather.api.bean.HomeUIBean;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.gps.GpsLocationRepository;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.model.sky.cache.SkyDataCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** Cities and their weather through the app's repositories, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreJobsTest.CoreApp.class)
public class WeatherDataTest {
    /**
     * Counts only requests whose full URL equals ApiUrls.SKY_URL; HttpUrl equality compares the
     * whole URL, query included.
     */
    private final AtomicInteger skyRequests = new AtomicInteger();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Storage and the city manager are reset so each test starts with no saved city.
        MmkvStore.instances.clear();
        CityManager.resetInstance();
        HttpUrl sky = HttpUrl.get(ApiUrls.SKY_URL);
        RxOk.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            // The interceptor only counts; the request goes on unchanged.
            if (chain.request().url().equals(sky)) skyRequests.incrementAndGet();
            return chain.proceed(chain.request());
        }).build(), true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static GPSData city(String name) {
        return new GpsLocationRepository().searchCitiesObservable(name).blockingFirst().get(0);
    }

    @Test
    public void weatherOfEachAddedCityIsFetchedCachedAndThenReadWithoutTheServer() {
        CityManager cities = CityManager.getInstance();
        assertTrue(cities.addCity(city("北京")));
        assertTrue(cities.addCity(city("广州")));
        for (GPSData c : cities.getCities()) {
            NowadaysData now = SkyDetailLoader.create(activity, c).loadNow().blockingFirst();
            assertEquals(now.getTemp(), new SkyDataCache().load(c).getNow().getTemp());
        }
        // Two cities, one sky fetch each, so 2.
        assertEquals(2, skyRequests.get());
        // Runs main-thread tasks posted by the loads before the AQI reads.
        shadowOf(getMainLooper()).idle();
        for (GPSData c : cities.getCities()) {
            assertNotNull(SkyDetailLoader.create(activity, c).loadAqi().blockingFirst().getAqi());
        }
        // Still 2: the AQI reads did not fetch the sky URL again.
        assertEquals(2, skyRequests.get());
    }

    @Test
    public void homeModelsFetchWeatherWithWarningsAndCacheIt() {
        GPSData c = city("上海");
        NowadaysData now = ModelProvider.getHomeModel(c).loadNowadays().blockingFirst();
        HomeUIBean home = ModelProvider.getHomeModel(c).getHomeUI().blockingFirst();
        // The home model's day list is expected to hold 15 days.
        assertEquals(15, home.daysBean.getEveryDayData().size());
        assertNotNull(home.headBean);
        assertEquals(now.getText(), new SkyDataCache().load(c).getNow().getText());
    }

    @Test
    public void aRequestCancelledInFlightDoesNotHoldUpTheNextLoad() {
        SkyDataFetcher fetcher = WeatherRepository.getInstance(activity).getLocationStore(city("成都"));
        // Subscribing and disposing at once cancels the request in flight.
        fetcher.requestSky().subscribe().dispose();
        // The 10 s timeout turns a stalled load into a failure instead of a hang.
        assertNotNull(fetcher.loadDefault().timeout(10, TimeUnit.SECONDS).blockingFirst());
    }

    @Test
    public void aLoaderWithoutCityLoadsNothing() {
        // With a null city the load completes without emitting, so isEmpty yields true.
        assertTrue(LocalBeanLoader.create(activity, null).load().isEmpty().blockingGet());
    }

    @Test
    public void eightCitiesAtMostBesideTheLocatedOne() {
        CityManager cities = CityManager.getInstance();
        List<GPSData> hot = new GpsLocationRepository().fetchHotTowns().blockingFirst().getHotCities();
        // Eight ordinary cities are accepted and a ninth is refused.
        for (int i = 0; i < 8; i++) assertTrue(cities.addCity(hot.get(i)));
        assertFalse(cities.addCity(hot.get(8)));
        // Coordinates as "longitude,latitude" find a city the same way a name does.
        GPSData here = city("116.41,39.90");
        // A located city is accepted beyond the eight, giving 9; an ordinary city is still
        // refused.
        assertTrue(cities.addCityWithLocate(here, true));
        assertFalse(cities.addCity(hot.get(8)));
        assertEquals(9, cities.getCities().size());
        // A second located city replaces the first one: the count stays 9 and 上海 is first, flagged
        // as located.
        assertTrue(cities.addCityWithLocate(city("121.47,31.23"), true));
        assertEquals(9, cities.getCities().size());
        assertEquals("上海", cities.getCities().get(0).getName());
        assertTrue(cities.getCities().get(0).isLocate());
    }

    @Test
    public void defaultCityFollowsAddSetAndRemove() {
        CityManager cities = CityManager.getInstance();
        GPSData a = city("北京"), b = city("广州");
        cities.addCity(a);
        cities.addCity(b);
        // The first city added becomes the default.
        assertEquals(a, cities.getDefaultCity());
        GPSData here = city("121.47,31.23");
        cities.addCityWithLocate(here, true);
        cities.setDefaultCity(b);
        // The located city is first, the city set as default next, then the rest.
        assertEquals(List.of(here, b, a), cities.getCities());
        // removeCity returns null on success.
        assertNull(cities.removeCity(b));
        assertEquals(here, cities.getDefaultCity());
        assertNull(cities.removeCity(a));
        // Removing the last city returns a message instead of null, and the city stays.
        assertEquals("至少保留一个城市！", cities.removeCity(here));
        // Only the manager is reset, not storage, so the new instance reloads the saved list.
        CityManager.resetInstance();
        assertEquals(List.of(here), CityManager.getInstance().getCities());
    }
}
