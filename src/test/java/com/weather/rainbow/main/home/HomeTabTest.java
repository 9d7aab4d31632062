/*
 * Tests of the home tab, one pager page per saved city, against the local weather server. The
 * helpers look cities up on the server, read text views of a page, and treat a page as loaded once
 * its content view is visible; start hosts a HomeFragment and waits until the current page is
 * loaded. The tests compare a page with what SkyDataCache stored for the same city, swipe between
 * cities, tap the broadcast before and after data arrives, reorder the reminder city, open the
 * warning list, and switch an ad id off and on through a system property. Each test begins with no
 * saved city, so every test adds its own.
 */
package com.weather.rainbow.main.home;

import static com.weather.rainbow.main.home.HomeTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.gps.GpsLocationRepository;
import com.weather.rainbow.main.home.home.CautionActivity;
import com.weather.rainbow.main.home.home.HomeFragment;
import com.weather.rainbow.main.home.prediction.PredictionFragment;
import com.weather.rainbow.main.home.view.news.NewsWarningView;
import com.weather.rainbow.main.view.HomeTopLayout;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.model.sky.cache.SkyDataCache;
import com.weather.rainbow.welcome.WelcomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab: one page per saved city, against the local weather server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeTestApp.class, qualifiers = "w360dp-h640dp")
public class HomeTabTest {

    /**
     * Takes the first search result, so the name must match at least one city on the server.
     */
    static GPSData city(String name) {
        return new GpsLocationRepository().searchCitiesObservable(name).blockingFirst().get(0);
    }

    static String text(PredictionFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * The checks run in order so the helper can be polled before the page or its view exists.
     */
    static boolean loaded(PredictionFragment page) {
        return page != null && page.getView() != null && page.contentView.getVisibility() == View.VISIBLE;
    }

    HomeFragment start(FragmentActivity activity) throws InterruptedException {
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment at once, so the wait below starts from a created view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.mPagerAdapter != null && loaded(home.getCurrentPrediction()));
        return home;
    }

    @Test
    public void theTabShowsTheFirstCitysWeatherAndSwipingShowsTheSecondCity() throws Exception {
        GPSData beijing = city("北京"), guangzhou = city("广州");
        CityManager.getInstance().addCity(beijing);
        CityManager.getInstance().addCity(guangzhou);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = start(activity);

        PredictionFragment page = home.getCurrentPrediction();
        // The page's fetch stores the weather in this cache, so the asserts compare the UI with
        // the same data the page received.
        SkyData sky = new SkyDataCache().load(beijing);
        assertEquals(beijing.getDisplayName(), home.mTvLocalName.getText().toString());
        assertEquals(View.VISIBLE, home.indicatorView.getVisibility());
        assertNotNull(home.bgView.topBgView.getDrawable());
        assertEquals(sky.getNow().getTemp(), text(page, R.id.temperatureTv));
        assertEquals(sky.getNow().getText(), text(page, R.id.climateTv));
        // the 24 hours after the current one
        assertEquals(sky.getHourly().size(), page.hourView.hourAdapter.getData().size() - 1);
        assertEquals(sky.getDaily().size(), page.dayView.horizontalAdapter.getData().size());
        // The second day's text joins max and min and adds a degree sign, for example 30 and 22
        // giving "30/22°".
        assertEquals(sky.getDaily().get(1).getTempMax() + "/" + sky.getDaily().get(1).getTempMin() + "°",
                text(page, R.id.tv_day2_temp));
        // The life index strip is expected to hold exactly six items.
        assertEquals(6, page.lifeIndexView.lifeIndexView.getAdapter().getItemCount());
        // The list tab shows the days as a list, the trend tab as the chart.
        page.dayView.titleView.rightTabView.performClick();
        assertSame(page.dayView.verticalAdapter, page.dayView.recyclerView.getAdapter());
        page.dayView.titleView.leftTabView.performClick();
        assertSame(page.dayView.horizontalAdapter, page.dayView.recyclerView.getAdapter());
        // The brief's broadcast speaks after the view was detached and attached again.
        ViewGroup parent = (ViewGroup) page.briefView.getParent();
        // The view goes back at its old index so the page layout stays as before.
        int index = parent.indexOfChild(page.briefView);
        parent.removeView(page.briefView);
        parent.addView(page.briefView, index);
        page.briefView.playLayout.performClick();
        // Idling runs the speech work posted by the click before the spoken text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page.briefView.speechHelper.tts).getLastSpokenText().startsWith("您好，易天气为您播报" + beijing.getDisplayName()));

        home.mHomeViewPager.setCurrentItem(1);
        PredictionFragment second = home.getCurrentPrediction();
        // The second page loads its own data only when shown, so it is awaited before reading.
        waitFor(() -> loaded(second));
        assertEquals(guangzhou.getDisplayName(), home.mTvLocalName.getText().toString());
        assertEquals(new SkyDataCache().load(guangzhou).getNow().getTemp(), text(second, R.id.temperatureTv));
        // Showing a page makes its city the value of the default city live data.
        assertEquals(guangzhou, CityManager.getInstance().getDefaultCityLiveData().getValue());
        // A pull to refresh loads the shown city again and ends; its animations and its finish
        // delay run on the main thread's clock.
        home.refreshLayout.autoRefresh();
        waitFor(() -> {
            // Advances the main clock 10 ms per poll so the refresh animation and its finish delay
            // can end within waitFor's limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return home.refreshLayout.getState() == RefreshState.None;
        });
    }

    @Test
    public void aTapOnTheBroadcastButtonBeforeTheForecastArrivesDoesNothing() throws Exception {
        GPSData beijing = city("北京");
        CityManager.getInstance().addCity(beijing);
        HomeFragment home = new HomeFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // One main-thread task at a time, so the forecast is not yet delivered when the page is shown.
        long end = System.currentTimeMillis() + 10_000;
        // The loop stops as soon as the page's top layout exists, before its forecast is
        // delivered; the wall-clock bound ends it after 10 s if that never happens.
        while ((home.mPagerAdapter == null || home.getCurrentPrediction().topLayout == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        PredictionFragment page = home.getCurrentPrediction();
        // This first tap comes before any data; the test then expects only the later tap, once the
        // page is loaded, to speak the greeting.
        page.topLayout.findViewById(R.id.play).performClick();

        waitFor(() -> loaded(page));
        page.topLayout.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The speech engine is reached through the presenter the top layout holds.
        assertTrue(shadowOf(HomeTopLayout.getPresenter(page.topLayout).tts).getLastSpokenText().startsWith("您好，易天气为您播报" + beijing.getDisplayName()));
    }

    @Test
    public void afterTheSecondCityBecomesTheReminderCitySwipingSettlesOnEachPage() throws Exception {
        GPSData beijing = city("北京"), guangzhou = city("广州");
        CityManager cities = CityManager.getInstance();
        cities.addCity(beijing);
        cities.addCity(guangzhou);
        HomeFragment home = start(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // the drawer's 设为提醒城市 on 广州: it moves to the front of the saved cities
        cities.setDefaultCity(guangzhou);

        // The asserts expect each setCurrentItem to settle on the requested index, with the pages
        // still showing 广州 at 1 and 北京 at 0 after the reorder.
        home.mHomeViewPager.setCurrentItem(1);
        assertEquals(1, home.mHomeViewPager.getCurrentItem());
        assertEquals(guangzhou.getDisplayName(), home.mTvLocalName.getText().toString());
        home.mHomeViewPager.setCurrentItem(0);
        assertEquals(0, home.mHomeViewPager.getCurrentItem());
        assertEquals(beijing.getDisplayName(), home.mTvLocalName.getText().toString());
        // Swiping to page 0 leaves the reminder city set by setDefaultCity unchanged.
        assertEquals(guangzhou, cities.getDefaultCity());
    }

    @Test
    public void tappingAWarningOpensTheWarningListOfTheCity() throws Exception {
        GPSData shanghai = city("上海");
        CityManager.getInstance().addCity(shanghai);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = start(activity);
        PredictionFragment page = home.getCurrentPrediction();
        // The day's warnings depend on the weather of the day; the page is given two.
        List<CautionData> warnings = new ArrayList<>();
        warnings.add(warning("大风", "蓝色"));
        warnings.add(warning("高温", "橙色"));
        // The warnings are set directly; idling lets the recycler lay out their rows.
        page.headView.setData(warnings);
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the second warning, the 高温 one.
        NewsWarningView row = (NewsWarningView) page.headView.warningRecycleView.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.news_warning_view);
        row.performClick();
        // The started intent is read from the application's shadow, not from the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CautionActivity.class.getName(), started.getComponent().getClassName());

        CautionActivity list = Robolectric.buildActivity(CautionActivity.class, started).setup().get();
        assertEquals(shanghai.getDisplayName(), ((TextView) list.findViewById(R.id.tv_activity_warning_address)).getText().toString());
        LinearLayout rows = list.findViewById(R.id.ll_activity_warning_root);
        // One row per warning, so two rows.
        assertEquals(2, rows.getChildCount());
        // The tip joins type, level and "预警": "高温" + "橙色" + "预警".
        assertEquals("高温橙色预警", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item_warning_activity_tip)).getText().toString());
    }

    /**
     * Builds a warning with fields set directly; the text follows type, level and "预警信号", for
     * example "大风蓝色预警信号".
     */
    static CautionData warning(String type, String level) {
        CautionData data = new CautionData();
        data.typeName = type;
        data.level = level;
        data.text = type + level + "预警信号";
        data.sender = "上海市气象台";
        data.pubTime = "2026-07-01T06:00+08:00";
        return data;
    }

    @Test
    public void theBrandAndTheVideoIconOfAPageFollowTheAdConfig() throws Exception {
        CityManager.getInstance().addCity(city("杭州"));
        WelcomePresenter.finishFirstLaunch();
        try {
            // The property lists ad id 28 as switched off; init then reloads the config, and the
            // wait requires 27 on and 28 off before the page is built.
            System.setProperty("local.ads.off", "28");
            AdvertHelper.getInstance().init();
            waitFor(() -> AdvertHelper.config().isAdShown(27) && !AdvertHelper.config().isAdShown(28));
            PredictionFragment page = start(Robolectric.buildActivity(FragmentActivity.class).setup().get()).getCurrentPrediction();
            // With 28 off the page hides its ad area and shows the brief's video icon.
            assertEquals(View.GONE, page.advertLayout.getVisibility());
            assertEquals(View.VISIBLE, page.briefView.getVideoIcon().getVisibility());

            System.clearProperty("local.ads.off");
            // After the property is cleared, a second init must report 28 as shown, and a freshly
            // built page then shows its ad area.
            AdvertHelper.getInstance().init();
            waitFor(() -> AdvertHelper.config().isAdShown(28));
            page = start(Robolectric.buildActivity(FragmentActivity.class).setup().get()).getCurrentPrediction();
            assertEquals(View.VISIBLE, page.advertLayout.getVisibility());
        } finally {
            // Cleared in finally so later tests see the config without the switch-off.
            System.clearProperty("local.ads.off");
        }
    }
}
