/*
 * Hosts the video tab in a plain activity and waits, through MoneyTestApp.waitFor, for the
 * watch-time mission to show. It then checks that the feed child fragment's view is the first
 * child of the ad container, that the loading view is gone and that the mission timer is visible.
 * Finally it removes the tab and adds it again, and expects the ad container to hold exactly one
 * child.
 */
package com.weather.rainbow.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weather.rainbow.R;
import com.weather.rainbow.money.MoneyTestApp;
import com.weather.rainbow.money.main.view.WatchVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video tab in the app (SkyApp): the Kuaishou feed and the watch-time mission. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void videoTabShowsTheFeedAndTheWatchMission() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment tab = new VideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The mission view is looked up once and polled until visible, since it appears only after
        // its data arrives.
        WatchVideoView mission = tab.getView().findViewById(R.id.watchVideoView);
        MoneyTestApp.waitFor(() -> mission.getVisibility() == View.VISIBLE);

        Fragment feed = tab.getChildFragmentManager().findFragmentById(R.id.adContainer);
        ViewGroup container = tab.getView().findViewById(R.id.adContainer);
        // assertSame checks identity: the container's first child is the feed fragment's own view.
        assertSame(feed.getView(), container.getChildAt(0));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.adContainerLoading).getVisibility());
        assertEquals(View.VISIBLE, mission.timerView.getVisibility());

        // the tab bar's pager removes the tab when it is two pages away and adds it again later
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // After re-adding, the container must hold exactly one child, so the feed view is neither
        // missing nor added twice.
        MoneyTestApp.waitFor(() -> ((ViewGroup) tab.getView().findViewById(R.id.adContainer)).getChildCount() == 1);
    }
}
