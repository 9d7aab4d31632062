/*
 * Checks that the home activity's tab bar follows the loaded ad config and that tab taps move the
 * main fragment's pager. The test runs under HomeTestApp on a 360x640 dp screen. It saves one city
 * and marks the first launch as done. It then turns ad slot 103 off through a system property and
 * waits until the config reports 101 on and 103 off. Only then does it build the activity. The
 * finally block clears the property so later tests in the same JVM see every slot on again.
 */
package com.weather.rainbow.main;

import static com.weather.rainbow.main.home.HomeTestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.gps.GpsLocationRepository;
import com.weather.rainbow.home.HomeActivity;
import com.weather.rainbow.main.home.HomeTestApp;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.welcome.WelcomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main shell: the tab bar over the five tabs, in the home activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeTestApp.class, qualifiers = "w360dp-h640dp")
public class MainShellTest {

    @Test
    public void theTabBarFollowsTheAdConfigAndATabTapShowsItsPage() throws Exception {
        // Saves the first city the repository finds for the query, blocking until the search
        // returns.
        CityManager.getInstance().addCity(new GpsLocationRepository().searchCitiesObservable("北京").blockingFirst().get(0));
        WelcomePresenter.finishFirstLaunch();
        try {
            // The property has to be set before init(), so the config loaded by init() has slot
            // 103 off.
            System.setProperty("local.ads.off", "103");
            AdvertHelper.getInstance().init();
            // The activity is built only after this wait, so the tab bar is created from the
            // loaded config and not from an empty one.
            waitFor(() -> AdvertHelper.config().isAdShown(101) && !AdvertHelper.config().isAdShown(103));
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            // The video tab is there, the money tab is not.
            waitFor(() -> activity.findViewById(R.id.tabFour).getVisibility() == View.VISIBLE
                    && activity.findViewById(R.id.tabFive).getVisibility() == View.GONE);

            // Tapping the second tab moves the pager to index 1. Away from the home page the start
            // drawer is locked closed.
            activity.findViewById(R.id.tabTwo).performClick();
            assertEquals(1, main.viewPager.getCurrentItem());
            DrawerLayout drawer = activity.findViewById(R.id.sliding_layout);
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
            // The home tab brings the pager back to index 0 and unlocks the drawer again.
            activity.findViewById(R.id.home).performClick();
            assertEquals(0, main.viewPager.getCurrentItem());
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        } finally {
            System.clearProperty("local.ads.off");
        }
    }
}
