/*
 * Checks XmAdsManager's splash, reward-video, banner, draw and feed ads under Robolectric, with
 * the ads supplied by AdFill. setUp marks position id g0 as unfilled and initializes the shared
 * manager with three networks enabled. It then hands the manager the callback and the activity.
 * The Recorder turns listener calls into strings in events, and the callback field keeps each
 * non-null holder in results, which is how feed ads reach the test. Most tests compare the whole
 * events list, so both the order and the number of callbacks are checked.
 */
package com.valdanor.xmads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMAvailableMode;
import com.valdanor.xmads.adbean.XMFeedAd;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import local.ads.AdFill;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmAdsManagerTest {
    /**
     * Listener calls are appended in order; the assertions compare its toString.
     */
    private final List<String> events = new ArrayList<>();
    private final List<XMAdHolder> results = new ArrayList<>();
    /**
     * Only non-null holders are kept, so results holds only the ads that were delivered.
     */
    private final AdModel.AdCallback callback = (code, info, holder) -> {
        if (holder != null) results.add(holder);
    };
    /**
     * The same instance serves every test, so setUp's init calls run again before each one.
     */
    private final XmAdsManager ads = XmAdsManager.getInstance();
    private Activity activity;
    private LinearLayout page;

    /** Records the events of every kind of ad. */
    private class Recorder implements XMSplashNative.LoadSplashListener, XMSplashNative.ShowSplashListener,
            XMRewardNative.LoadRewardListener, XMRewardNative.ShowRewardListener, XMBannerNative.ShowBannerListener,
            XMFeedInfoNative.LoadFeedListener, XMDrawNative.ShowDrawListener {
        public void onSplashLoaded() { events.add("splash loaded"); }
        public void onSplashError(int e, String i) { events.add("splash error " + e); }
        /**
         * Appends the holder's ad mode, which the tests expect to equal the network passed to
         * load.
         */
        public void onSplashShow(XMAdHolder h) { events.add("splash show " + (h == null ? "" : h.getAdMode())); }
        public void onSplashStart() { events.add("splash start"); }
        public void onSplashClick(XMAdHolder h) { events.add("splash click"); }
        public void onSplashDismiss(XMAdHolder h) { events.add("splash dismiss"); }
        public void onSplashEnd() { events.add("splash end"); }
        public void onSplashTick(long t) { }
        public void onRewardLoaded() { events.add("reward loaded"); }
        public void onRewardVideoCached() { }
        public void onRewardError(int e, String i) { events.add("reward error " + e); }
        public void onRewardShow(XMAdHolder h) { events.add("reward show"); }
        public void onRewardClick(XMAdHolder h) { }
        public void onRewardStart() { events.add("reward start"); }
        public void onRewardEnd() { events.add("reward end"); }
        public void onRewardDismiss(XMAdHolder h) { events.add("reward dismiss"); }
        public void onSkippedVideo() { }
        /**
         * As with splash show, the ad mode shows which network granted the reward.
         */
        public void onRewardVerify(XMAdHolder h) { events.add("reward verify " + (h == null ? "" : h.getAdMode())); }
        public void onBannerStart() { }
        public void onBannerLoadered() { events.add("banner loaded"); }
        public void onBannerError(int e, String i) { events.add("banner error " + e); }
        public void onBannerShow(XMAdHolder h) { events.add("banner show"); }
        public void onBannerClicked(XMAdHolder h) { }
        public void onBannerClose(XMAdHolder h) { }
        public void onBannerStop() { }
        public void onBannerEnd() { }
        public void onFeedLoadered() { events.add("feed loaded"); }
        public void onFeedError(int e, String i) { events.add("feed error " + e); }
        public void onFeedShow(XMAdHolder h) { events.add("feed show"); }
        public void onFeedClicked(XMAdHolder h) { }
        public void onFeedClose(XMAdHolder h) { }
        public void onDrawShow(XMAdHolder h) { events.add("draw show"); }
        public void onDrawClick(XMAdHolder h) { }
        public void onDrawError(int e, String i) { events.add("draw error " + e); }
        public void onDrawEnd() { }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // Only position id g0 goes unfilled; the other ids used here are filled.
        System.setProperty(AdFill.NO_FILL, "g0");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new LinearLayout(activity);
        activity.setContentView(page);
        List<String> modes = new ArrayList<>();
        // The first three flags of XMAvailableMode are on; the listener records each AdsInfo as
        // name:appId.
        ads.initApplication(RuntimeEnvironment.getApplication(), "xm-app", "app-key",
                new XMAvailableMode(true, true, true, false, false, false), infos -> {
                    for (AdsInfo info : infos) modes.add(info.getModeName() + ":" + info.getAppID());
                });
        // Three networks, ks, csj and gdt, in that order, each carrying the app key that was
        // passed.
        assertEquals("[ks:app-key, csj:app-key, gdt:app-key]", modes.toString());
        ads.setCallback(callback);
        // initActivity is called after initApplication and setCallback.
        ads.initActivity(activity);
    }

    @After
    public void tearDown() {
        System.clearProperty(AdFill.NO_FILL);
    }

    private FrameLayout box() {
        FrameLayout box = new FrameLayout(activity);
        page.addView(box);
        return box;
    }

    /**
     * idle runs every main-looper task due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object view) {
        // The ad views here are TextViews whose text starts with Ad and the position id, as the
        // assertions check.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void splashLoadsThenShowsInTheContainer() {
        FrameLayout box = box();
        // Loading stores the position id and the xm id in SpHelper, checked below.
        ads.loadSplashAds("g1", "xm-splash", activity, box, "gdt", recorder);
        idle();
        assertEquals("[splash loaded]", events.toString());
        assertEquals("g1", SpHelper.getInstance(activity).getString("SPLASH_POSID", ""));
        assertEquals("xm-splash", SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", ""));

        ads.showSplashAds("g1", activity, box, recorder);
        idle();
        // After the load event, one show call produces two splash show gdt entries.
        assertEquals("[splash loaded, splash show gdt, splash show gdt]", events.toString());
        // The ad view is the container's first child.
        assertTrue(text(box.getChildAt(0)).startsWith("Ad g1"));
    }

    @Test
    public void splashWithoutAnAdTellsTheLoadListener() {
        ads.loadSplashAds("g0", "xm-splash", activity, box(), "gdt", recorder);
        idle();
        // Loading the unfilled id g0 gives the load listener error code 3.
        assertEquals("[splash error 3]", events.toString());
    }

    @Test
    public void rewardVideoLoadsShowsAndIsVerified() {
        // Position id 1001 ties this load to the show below.
        ads.loadRewardVideoAds("1001", "xm-reward", activity, false, "user-1", "ks", recorder);
        idle();
        ads.showRewardVideoAds("1001", activity, recorder);
        idle();
        // The whole sequence in order: loaded, start, end, verify by ks, then dismiss.
        assertEquals("[reward loaded, reward start, reward end, reward verify ks, reward dismiss]", events.toString());
    }

    @Test
    public void bannerIsDrawnInItsContainer() {
        FrameLayout box = box();
        // showBanner loads and shows in one call; loaded is reported twice before show.
        ads.showBanner("c1", "xm-banner", activity, box, "csj", recorder);
        idle();
        assertEquals("[banner loaded, banner loaded, banner show]", events.toString());
        assertTrue(text(box.getChildAt(0)).startsWith("Ad c1"));
        // removeBanner empties the container.
        ads.removeBanner("c1", box);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void theLastDrawAdOfABatchShowsWithoutAnError() {
        // Requests a batch of one draw ad for c1.
        ads.loadDrawScreenAd("c1", "xm-draw", activity, 1, "csj");
        idle();
        FrameLayout box = box();
        ads.showDrawScreenAd(activity, "c1", box, recorder);
        idle();
        assertEquals(1, box.getChildCount());
        // Only draw show appears, with no draw error, even though this show uses up the batch.
        assertEquals("[draw show]", events.toString());
    }

    @Test
    public void feedAdsArriveAsViewsTheCallerPlaces() {
        // Requests a batch of two feed ads for position 2001.
        ads.loadFeedInfoAd("2001", "xm-feed", activity, 2, 300, "ks", recorder);
        idle();
        assertEquals("[feed loaded]", events.toString());
        @SuppressWarnings("unchecked")
        List<XMFeedAd> feed = (List<XMFeedAd>) results.get(results.size() - 1).getAdObj();
        assertEquals(2, feed.size());
        FrameLayout box = box();
        // feed show is reported only after the view is placed and the looper idles, not at load.
        box.addView(feed.get(0).getAdView(activity));
        idle();
        assertEquals("[feed loaded, feed show]", events.toString());
        assertTrue(text(box.getChildAt(0)).startsWith("Ad 2001"));
    }

    @Test
    public void theOtherNetworksLoadTheirSplashIntoTheContainerAndPlayTheirRewardVideo() {
        // With all six flags on, the manager is reinitialized to include the other three networks.
        ads.initApplication(RuntimeEnvironment.getApplication(), "xm-app", "app-key",
                new XMAvailableMode(true, true, true, true, true, true), infos -> { });
        ads.initActivity(activity);
        // events is cleared before each phase, so every network's checks start from an empty list.
        for (String network : new String[]{"fs", "qys", "aqy"}) {
            events.clear();
            FrameLayout box = box();
            ads.loadSplashAds("s1", "xm-splash", activity, box, network, recorder);
            idle();
            ads.showSplashAds("s1", activity, box, recorder);
            idle();
            if (network.equals("aqy")) {
                assertEquals("[splash error 0]", events.toString()); // iQiyi has no splash here
            } else {
                // The network name is the assertion message, so a failure names the network.
                assertEquals(network, 1, Collections.frequency(events, "splash loaded"));
                assertEquals(network, 1, box.getChildCount());
            }
            events.clear();
            ads.loadRewardVideoAds("r1", "xm-reward", activity, false, "user-1", network, recorder);
            idle();
            ads.showRewardVideoAds("r1", activity, recorder);
            idle();
            // reward loaded must come first; after it, only the presence of reward end is checked.
            assertEquals(network, "reward loaded", events.get(0));
            assertTrue(network, events.contains("reward end"));
        }
    }
}
