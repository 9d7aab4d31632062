/*
 * Tests the air-quality tab inside a bare FragmentActivity, with the app talking to the local
 * server. Each test clears the shared city singletons and saves one searched city. show() then
 * adds the tab and runs the main looper until the top view has an AQI. The test reads the same
 * city's data from SkyDataCache and compares it with the gauge, pollutant, hourly, daily and
 * station views. It removes and re-adds the tab to check that the pollutant list is rebuilt. Last,
 * it taps a life index and a pollutant, which opens a dialog and then the about page. tearDown
 * repeats the reset so the next test starts with no city.
 */
package com.weather.rainbow.main.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.lib.mmap.MmkvStore;
import com.weather.rainbow.R;
import com.weather.rainbow.gps.GpsLocationRepository;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.model.sky.cache.SkyDataCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The air-quality tab and the about-AQI page, in the app (SkyApp) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityTabTest {
    /** The saved city stays in the shared singletons otherwise; the next test starts with none. */
    @After
    public void tearDown() {
        CityManager.resetInstance();
        MmkvStore.instances.clear();
    }

    /** Adds the tab and runs the main thread until its air data is shown and the gauge filled. */
    static void show(FragmentActivity activity, AirQualityFragment tab) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Polls hasAqi() after each 50 ms of looper time. The 15 s limit is wall-clock time, so a
        // server that never answers fails the test instead of hanging it.
        for (long end = System.currentTimeMillis() + 15000; !tab.topView.hasAqi(); ) {
            if (System.currentTimeMillis() > end) fail("no air data");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Two more seconds of looper time let the gauge fill. The test later reads its progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tabShowsTheDefaultCitysAirAndAPollutantOpensItsAboutPage() {
        // The state is also reset here, not only in tearDown, so a city left behind by an earlier
        // test class cannot change which city is shown.
        MmkvStore.instances.clear();
        CityManager.resetInstance();
        GPSData city = new GpsLocationRepository().searchCitiesObservable("北京").blockingFirst().get(0);
        CityManager.getInstance().addCity(city);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AirQualityFragment tab = new AirQualityFragment();
        show(activity, tab);

        // Loads the cached data for the same city as the value the views are compared against.
        SkyData sky = new SkyDataCache().load(city);
        AirQualityNowData now = sky.getAqiNow();
        float aqi = Float.parseFloat(now.getAqi());
        // The gauge's progress must equal the AQI to within 0.01, so the fill has finished. For
        // example, an AQI of "57" gives a progress of 57.0.
        assertEquals(aqi, tab.topView.progressBar.currentProgress, 0.01f);
        assertEquals(HomeUtilsKt.getAqiLevelText(aqi), tab.topView.levelText.getText().toString());
        RecyclerView pollutants = tab.pollutantView;
        assertEquals(6, pollutants.getChildCount());
        TextView pm25 = pollutants.getChildAt(0).findViewById(R.id.tv_aqi_value);
        // The value is shown as a parsed float, so a reading of "35" is expected as "35.0".
        assertEquals(String.valueOf(Float.parseFloat(now.getPm2p5())), pm25.getText().toString());
        assertEquals(sky.getAqiHourly().size(), tab.hourView.getAdapter().getItemCount());
        assertEquals(sky.getAqiDaily().size(), tab.dayView.getAdapter().getItemCount());
        int stations = sky.getAqiStation().size();
        assertTrue(stations > 3);
        // The station list has more than three stations, yet the adapter must hold exactly five
        // items (1 + 3 + 1).
        assertEquals(1 + 3 + 1, tab.stationView.getAdapter().getItemCount());
        // the tab bar's pager removes the tab when it is two pages away and adds it again later
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // After the tab is re-added, show() waits again for the AQI, and the pollutant list must
        // again have six rows.
        show(activity, tab);
        pollutants = tab.pollutantView;
        assertEquals(6, pollutants.getChildCount());

        // The first life-index item opens a dialog. The latest shown dialog must carry that
        // index's title.
        tab.indexView.firstItemContainer.performClick();
        TextView indexTitle = ShadowDialog.getLatestDialog().findViewById(R.id.tv_life_index_title);
        assertEquals("空调开启", indexTitle.getText().toString());

        // Tapping the first pollutant row, PM2.5, only requests AboutAirActivity. The test builds
        // that activity from the recorded intent and checks that its value matches the same PM2.5
        // reading.
        pollutants.getChildAt(0).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutAirActivity.class.getName(), about.getComponent().getClassName());
        AboutAirActivity page = Robolectric.buildActivity(AboutAirActivity.class, about).setup().get();
        assertEquals("PM2.5", ((TextView) page.findViewById(R.id.tv_about_air_title)).getText().toString());
        assertEquals(Float.parseFloat(now.getPm2p5()), Float.parseFloat(((TextView) page.findViewById(R.id.tv_about_air_value)).getText().toString()), 0f);
    }
}
