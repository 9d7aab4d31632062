/*
 * Tests of the 15-day tab against the local weather server. The main test picks a city, makes it
 * the default, hosts the fragment in a plain activity and polls until the pager's current page
 * shows its top temperature. The expected values come from a second fetch through the daily model,
 * so the tab, the title, the first page, a tapped tab and a date chosen in code are each compared
 * with the same server day list. A second test binds two AQI values to the air card and compares
 * its advice text.
 */
package com.weather.rainbow.main.fifteen;

import static com.weather.rainbow.main.home.HomeTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.gps.GpsLocationRepository;
import com.weather.rainbow.main.fifteen.one.OneDayFragment;
import com.weather.rainbow.main.fifteen.one.view.FifteenDayAqiView;
import com.weather.rainbow.main.home.HomeTestApp;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TimeZone;

/** The 15-day tab of the default city, against the local weather server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeTestApp.class)
public class FifteenDayTest {

    /**
     * Returns an empty string while the current page has no view yet, so waitFor conditions can
     * call it before the page exists and treat empty as "not loaded".
     */
    static String shownTemp(FifteenDayFragment tab) {
        OneDayFragment day = tab.pagerAdapter.getFragmentAt(tab.viewPager.getCurrentItem());
        return day.getView() == null ? "" : ((TextView) day.getView().findViewById(R.id.tv_daily_top_temp)).getText().toString();
    }

    @Test
    public void theTabShowsTheDayOfItsPageAndSelectingADateShowsThatDay() throws Exception {
        // a machine far from China's zone: the server's today is the machine's
        TimeZone zone = TimeZone.getDefault();
        // Etc/GMT+12 is twelve hours behind UTC, because POSIX zone names invert the sign.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        try {
            showsTheDays();
        } finally {
            // Restored in finally so the changed default zone does not leak into later tests in
            // the same JVM.
            TimeZone.setDefault(zone);
        }
    }

    private void showsTheDays() throws Exception {
        GPSData city = new GpsLocationRepository().searchCitiesObservable("北京").blockingFirst().get(0);
        CityManager.getInstance().addCity(city);
        // The city must be saved and set as default before the fragment is added, because the tab
        // shows the default city.
        CityManager.getInstance().setDefaultCityLive(city);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FifteenDayFragment tab = new FifteenDayFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // Waits for both the adapter and a filled temperature, since the adapter exists before its
        // first page has data.
        waitFor(() -> tab.pagerAdapter != null && !shownTemp(tab).isEmpty());
        // Fetched separately so the asserts compare the UI with the server's own list; one tab per
        // returned day.
        List<EveryDayData> days = ModelProvider.getDailyModel(city).getSkyData().blockingFirst().getDaily();
        assertEquals(days.size(), tab.tabLayout.getTabCount());
        assertEquals(city.getDisplayName(), tab.titleView.getText().toString());
        // The shown text joins max and min with a slash, for example 30 and 22 giving "30/22".
        assertEquals(days.get(0).getTempMax() + "/" + days.get(0).getTempMin(), shownTemp(tab));
        TabLayout.Tab sixth = tab.tabLayout.getTabAt(5);
        assertTrue(tab.tabLayout.getTabAt(0).getText().toString().startsWith("今天\n"));
        // The sixth tab must have been laid out to a nonzero width before it is clicked.
        assertTrue(sixth.view.getWidth() > 0);
        sixth.view.performClick();
        waitFor(() -> tab.viewPager.getCurrentItem() == 5 && !shownTemp(tab).isEmpty());
        assertEquals(days.get(5).getTempMax() + "/" + days.get(5).getTempMin(), shownTemp(tab));

        EveryDayData fourth = days.get(3);
        // Choosing the fourth day's date must move the pager to index 3.
        tab.selectDate(fourth.getFxDate());
        waitFor(() -> tab.viewPager.getCurrentItem() == 3 && !shownTemp(tab).isEmpty());
        assertEquals(fourth.getTempMax() + "/" + fourth.getTempMin(), shownTemp(tab));
    }

    @Test
    public void theAirCardOfAVerySevereDayGivesTheSevereAdvice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FifteenDayAqiView card = new FifteenDayAqiView(activity);
        // Two binds in a row check that the second value replaces the first value's advice text.
        card.bindData("400", false);
        assertEquals("健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病", card.descText.getText().toString());
        card.bindData("250", false);
        assertEquals("心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状", card.descText.getText().toString());
    }
}
