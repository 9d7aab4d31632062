/*
 * Drives the news channel pager, the news-video page and the short-video feed under Robolectric
 * inside a FragmentActivity. setUp initializes AppMeta and OpenSdk. Tests add fragments through
 * show, which commits synchronously and then idles the main looper so that loads posted to it
 * finish before the assertions. Channel items come from AdFill, and each title for id "1022"
 * carries an item number, so the first title of a page shows which block of five was loaded.
 * Setting AdFill.NO_FILL forces the empty case. tearDown clears it and resets RxJavaPlugins after
 * a test has swapped in a TestScheduler.
 */
package com.cq.lib.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.advertis.R;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.news.channel.ChannelFragment;
import com.cq.lib.open.news.channel.ChannelLayout;
import com.cq.lib.open.news.channel.ChannelPagerAdapter;
import com.cq.lib.open.news.channel.ChannelView;
import com.cq.lib.open.news.video.NewsVideoFragment;
import com.cq.lib.open.news.video.VideoCompleteListener;
import com.cq.lib.open.vod.KSVod;
import com.cq.lib.open.vod.VodLoadCallback;
import com.cq.lib.open.vod.VodSdk;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import local.ads.AdFill;

/** The news channel pages, the news-video page and the short-video feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsPagesTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppMeta.init(app);
        OpenSdk.init(app, id -> true, false);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(AdFill.NO_FILL);
        RxJavaPlugins.reset();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Fragment fragment) {
        // commitNow runs the transaction before it returns, so the fragment's view exists when
        // idle runs its posted work.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private String firstTitle(ChannelView view) {
        // Reads the first entry of the adapter's list, so it throws IndexOutOfBoundsException when
        // the channel loaded nothing.
        return view.adapter.getData().get(0).getTitle();
    }

    @Test
    public void channelTabsLoadTheFirstChannelAndTheRefreshButtonReloads() {
        show(new ChannelFragment());
        ViewPager pager = activity.findViewById(R.id.mChannelPager);
        // Index 0 is the first tab, the page shown when the fragment opens.
        ChannelView first = ((ChannelPagerAdapter) pager.getAdapter()).getChannelView(0);
        assertEquals(5, first.adapter.getItemCount());
        // Five items with the first numbered 1: the first block of results.
        assertEquals(AdFill.title("1022") + " #1", firstTitle(first));
        assertEquals(View.GONE, first.errorView.getVisibility());

        // A standalone ChannelLayout set as content exercises the refresh button outside the
        // fragment.
        ChannelLayout layout = new ChannelLayout(activity);
        activity.setContentView(layout);
        idle();
        ChannelView current = layout.viewPager.getCurView();
        // The refresh button is the layout's second child; getChildAt(1) depends on that order of
        // children.
        ImageView refresh = (ImageView) layout.getChildAt(1);
        refresh.performClick();
        idle();
        // the next page replaces the list
        assertEquals(5, current.adapter.getItemCount());
        // Numbering goes on at 6 because items 1 to 5 came with the first load, so the refresh
        // fetched the next block.
        assertEquals(AdFill.title("1022") + " #6", firstTitle(current));
    }

    @Test
    public void aChannelPageScrolledFarAwayAndBackKeepsItsItems() {
        show(new ChannelFragment());
        ViewPager pager = activity.findViewById(R.id.mChannelPager);
        ChannelView first = ((ChannelPagerAdapter) pager.getAdapter()).getChannelView(0);
        // Jumping to the last tab without smooth scrolling moves the first page out of the range
        // the pager keeps whenever there are more than two tabs.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        // The same ChannelView object still holds the first block of items, not an empty or
        // reloaded list.
        assertEquals(5, first.adapter.getItemCount());
        assertEquals(AdFill.title("1022") + " #1", firstTitle(first));
    }

    @Test
    public void channelWithoutAdShowsTheErrorAndRetriesOnTap() {
        // Channel 1022 gets no fill, so the first load fails and shows the error view.
        System.setProperty(AdFill.NO_FILL, "1022");
        ChannelLayout layout = new ChannelLayout(activity);
        activity.setContentView(layout);
        idle();
        ChannelView current = layout.viewPager.getCurView();
        assertEquals(View.VISIBLE, current.errorView.getVisibility());

        // The property is cleared before the tap, so the retry the tap starts can succeed.
        System.clearProperty(AdFill.NO_FILL);
        current.errorView.performClick();
        idle();
        assertEquals(View.GONE, current.errorView.getVisibility());
        assertEquals(5, current.adapter.getItemCount());
    }

    /** Hosts the news-video page the way the video tab does. */
    public static class VideoHost extends Fragment implements VideoCompleteListener {
        /**
         * Counts onVideoComplete calls; the test expects exactly one.
         */
        int completed;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // The root needs an id so that the child transaction can add NewsVideoFragment into
            // it.
            root.setId(View.generateViewId());
            return root;
        }

        @Override
        public void onVideoComplete() {
            completed++;
        }
    }

    @Test
    public void newsVideoPageTellsItsHostWhenComplete() {
        TestScheduler time = new TestScheduler();
        // Computation-scheduler work now runs only when the test advances this clock, which makes
        // the five-second wait instant and exact.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        VideoHost host = new VideoHost();
        show(host);
        // Adding the page through the host's child manager makes the host its parent fragment; the
        // count checked below shows the page reached the host's onVideoComplete.
        host.getChildFragmentManager().beginTransaction().add(host.getView().getId(), new NewsVideoFragment()).commitNow();
        idle();

        // Five seconds of virtual time pass, then idle runs whatever the timer posted to the main
        // looper.
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        idle();
        assertEquals(1, host.completed);
    }

    @Test
    public void videoFeedHandsOverItsPageOrTheError() {
        VodSdk.init(RuntimeEnvironment.getApplication(), false);
        List<String> events = new ArrayList<>();
        VodLoadCallback callback = new VodLoadCallback() {
            @Override
            public void onLoaded(Fragment fragment) {
                events.add("loaded");
                // The delivered fragment is hosted in the activity, as a real caller would do.
                show(fragment);
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        };
        new KSVod(activity).show(callback);
        // The first show delivers exactly one callback, stored at index 0.
        assertEquals(1, events.size());

        // Marks the feed's own position id as unfilled for the second show.
        System.setProperty(AdFill.NO_FILL, String.valueOf(VodSdk.contentPosId));
        new KSVod(activity).show(callback);
        assertEquals("loaded", events.get(1));
        // With no fill, the second show still hands over its page first (index 1) and then reports
        // error code 1 (index 2).
        assertEquals("error 1", events.get(2));
        // Confirms that the id marked as unfilled was a positive position id.
        assertTrue(VodSdk.contentPosId > 0);
    }
}
