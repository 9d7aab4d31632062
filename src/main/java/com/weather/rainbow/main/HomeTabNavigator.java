/*
 * Switches the main screen's top pager from anywhere that holds the activity. It finds the pager
 * MainFragment stores under the same key. Page numbers follow the adapter order in MainFragment: 0
 * home, 1 fifteen-day, 2 money, 3 air quality, 4 video. Until that pager is stored, every call
 * does nothing.
 */
package com.weather.rainbow.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.open.OpenSdk;
import com.cq.library.utils.member.ActivityMemberVarExt;
import com.weather.rainbow.main.fifteen.FifteenDayFragment;

public class HomeTabNavigator {

    private static final String VAR_TOP_VIEW_PAGER = "top-fragment-view-pager";

    public static void selectPage(FragmentActivity activity, int position) {
        ViewPager viewPager = ActivityMemberVarExt
            .getVar(activity, VAR_TOP_VIEW_PAGER, ViewPager.class);

        if (viewPager != null) {
            // Passing false switches without a smooth scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    public static void showAirQualityTab(FragmentActivity activity) {
        selectPage(activity, 3);
    }

    public static void showFifteenDay(FragmentActivity activity, String date) {
        ViewPager viewPager = ActivityMemberVarExt
            .getVar(activity, VAR_TOP_VIEW_PAGER, ViewPager.class);

        if (viewPager == null) {
            return;
        }
        // Switches to the fifteen-day page before the date is passed along, so the page shows even
        // if no adapter is attached yet.
        viewPager.setCurrentItem(1, false);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) viewPager.getAdapter();

        if (adapter == null) {
            return;
        }

        // Passes the date only when adapter item 1 is a FifteenDayFragment.
        Fragment fragment = adapter.getItem(1);
        if (fragment instanceof FifteenDayFragment) {
            ((FifteenDayFragment) fragment).selectDate(date);
        }
    }

    public static void showHomeTab(FragmentActivity activity) {
        selectPage(activity, 0);
    }

    public static void showVideoTabIfEnabled(FragmentActivity activity) {
        // The video page opens only when OpenSdk reports switch 101 enabled, and otherwise the
        // current page stays.
        if (OpenSdk.isEnabled(101)) {
            selectPage(activity, 4);

        }
    }

    public static void showMoneyTabIfEnabled(FragmentActivity activity) {
        // The money page depends on switch 103 in the same way.
        if (OpenSdk.isEnabled(103)) {
            selectPage(activity, 2);
        }
    }
}
