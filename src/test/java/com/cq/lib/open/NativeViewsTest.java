/*
 * Checks under Robolectric that each native ad view, once attached to an activity's vertical page,
 * either draws a filled ad or hides itself. setUp initializes AppMeta and OpenSdk with a callback
 * that accepts every id, empties the shared NativeAdManager.nativeAds, then builds an activity
 * whose content is an empty page. Each test adds a view through attach, which moves the main
 * looper's clock forward so the view's posted load work runs before the assertions. Setting the
 * AdFill.NO_FILL system property to an ad id makes that id go unfilled. tearDown clears the
 * property and resets RxJavaPlugins, so one test's scheduler override or no-fill id does not reach
 * the next.
 */
package com.cq.lib.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cq.lib.advertis.R;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.natives.NativeAdManager;
import com.cq.lib.open.natives.views.banner.BannerView;
import com.cq.lib.open.natives.views.news.NewsView;
import com.cq.lib.open.natives.views.simple.SimpleIconView;
import com.cq.lib.open.natives.views.slider.SliderIconView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import local.ads.AdFill;

/** The native ad views (banner, news, simple icon) and the floating slider ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeViewsTest {
    private Activity activity;
    private LinearLayout page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppMeta.init(app);
        OpenSdk.init(app, id -> true, false);
        // nativeAds is reached through the class and so outlives a single test; emptying it keeps
        // entries from earlier tests out of this one.
        NativeAdManager.nativeAds.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(page);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so a no-fill id left set here would leave that ad
        // unfilled in later tests.
        System.clearProperty(AdFill.NO_FILL);
        // Drops the io scheduler handler that the slider test installs.
        RxJavaPlugins.reset();
    }

    /** Attaches the view; the first load finds the ad, the retry 500 ms later shows it. */
    private <T extends View> T attach(T view) {
        page.addView(view);
        // idleFor moves Robolectric's paused main-looper clock forward and runs what falls due;
        // one second is enough to reach the 500 ms retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return view;
    }

    private String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view has no such child.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerDrawsThePlainAdAndItsCloseHidesIt() {
        BannerView banner = attach(new BannerView(activity));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the longer of title and text
        assertEquals(AdFill.text("b5fbf3b8d58073"), text(banner, R.id.mBannerTitle));
        // A non-null drawable shows that the icon was bound from the ad.
        assertNotNull(((ImageView) banner.findViewById(R.id.mBannerIcon)).getDrawable());

        // performClick runs the close listener synchronously, so the visibility can be checked
        // right after it.
        banner.findViewById(R.id.mBannerClose).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void newsViewDrawsTitleTextAndOneImage() {
        NewsView news = attach(new NewsView(activity));
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(AdFill.title("b5fc9ea60390a1"), text(news, R.id.mNewsTopTitle));
        assertEquals(AdFill.text("b5fc9ea60390a1"), text(news, R.id.mNewDesc));
        // A single-image ad uses the lone icon view and hides the group of images.
        assertEquals(View.VISIBLE, news.findViewById(R.id.mNewIcon).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.mNewGroupIcon).getVisibility());
    }

    @Test
    public void newsViewStaysHiddenWithoutAd() {
        System.setProperty(AdFill.NO_FILL, "b5fc9ea60390a1");
        NewsView news = attach(new NewsView(activity));
        // Ten more seconds give any later retries time to run, so the checks below see the state
        // that follows them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, news.getVisibility());
        // Zero children means nothing was added to the view at all.
        assertEquals(0, news.getChildCount());
    }

    @Test
    public void simpleIconShowsTheAdUnlessHiddenAndCloses() {
        SimpleIconView simple = attach(new SimpleIconView(activity));
        assertEquals(View.VISIBLE, simple.getVisibility());
        assertEquals(AdFill.title("b5fc21f2d2c8b9"), text(simple, R.id.mSimpleContent));

        simple.findViewById(R.id.mSimpleCloseView).performClick();
        assertEquals(View.GONE, simple.getVisibility());

        // setHidden is called before attach, so the flag is already set when the view starts to
        // load.
        SimpleIconView hidden = new SimpleIconView(activity);
        hidden.setHidden(true);
        attach(hidden);
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(0, hidden.getChildCount());
    }

    @Test
    public void sliderExpandsWithTheAdThenCollapses() {
        // Trampoline runs io-scheduled work at once on the calling thread, so the slider's
        // background work finishes inside attach's looper idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SliderIconView slider = attach(new SliderIconView(activity));
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(View.VISIBLE, slider.containerLayout.getVisibility());
        // Exactly one child: the ad view placed in the expanded container.
        assertEquals(1, slider.container.getChildCount());

        // Five more seconds of looper time let the slider collapse on its own timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, slider.containerLayout.getVisibility());
        // Tapping the floating view opens the container again.
        slider.floatView.performClick();
        assertEquals(View.VISIBLE, slider.containerLayout.getVisibility());
    }
}
