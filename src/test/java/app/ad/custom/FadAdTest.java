/*
 * Robolectric tests for ad formats whose answer comes from the FAD server on other threads rather
 * than as a posted message. After a load, each test polls the main looper through await until an
 * event or view shows up, then asserts. The shared Listener records error codes together with
 * their messages. Tests that need an empty position set the no-fill property themselves, and
 * tearDown clears it.
 */
package app.ad.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADNativeCustomListener;
import com.umeng.analytics.provb.h.ADSplashListener;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;
import com.umeng.analytics.provb.v.view.AdNativeSplash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ad.slot.AdSlot2;
import local.ads.AdFill;

/** The ad formats served by the FAD server (its local replacement). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FadAdTest {
    /**
     * Error entries include the message as well as the code, so a missing ad compares as "[error
     * -3 no ad]".
     */
    private final List<String> events = new ArrayList<>();

    private Activity activity;

    /** Records what a format tells its listener. */
    private final Listener listener = new Listener();

    /**
     * One class implements all three listener interfaces, so the single listener instance can be
     * handed to native, interstitial and splash formats.
     */
    private class Listener implements ADNativeCustomListener, ADListener, ADSplashListener {
        public void onError(ADError error) {
            events.add("error " + error.code + " " + error.msg);
        }

        public void onSuccess() {
            events.add("success");
        }

        public void onClicked() {
            events.add("clicked");
        }

        public void onClose(int index, ViewGroup adView) {
            events.add("close " + index);
        }

        public void onClose() {
            events.add("close");
        }

        public void onDismissed() {
            events.add("dismissed");
        }

        public void onTick(long millisUntilFinished) {
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing also happens when a test never set the property, which is harmless.
        System.clearProperty(AdFill.NO_FILL);
    }

    private static AdSlot2 slot(String posId) {
        AdSlot2 slot = new AdSlot2();
        // Only posId is filled, and it is the id that these tests vary.
        slot.posId = posId;
        return slot;
    }

    /**
     * Loads one ad into a fresh content box and returns the box once the first event has been
     * recorded.
     */
    private FrameLayout load(String posId) {
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        new NativeCustomAdWrapper(activity, true, false, "home", listener, slot(posId)).loadAd(1, -1, -2, box);
        // A single idle is not enough here because the answer is posted from another thread, so
        // the helper polls until an event exists.
        await(() -> !events.isEmpty());
        return box;
    }

    /** Runs the main looper until the FAD server's answer has been handled. */
    private static void await(BooleanSupplier done) {
        // Polls for at most 10 seconds and stops as soon as done returns true. On timeout it
        // returns quietly, and the next assertion fails showing what did arrive.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets the server threads answer and post back before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void nativeAdsOfAPositionAreDrawnAndTheirClicksTold() {
        FrameLayout box = load("f1");
        assertEquals("[success]", events.toString());
        // Here the ad view is the box's direct first child, with no stack or container around it.
        AdNative2Image2Text view = (AdNative2Image2Text) box.getChildAt(0);
        assertEquals("Ad f1", view.titleText.getText().toString());
        // A click on the ad view is reported as clicked, right after the success.
        view.performClick();
        assertEquals("[success, clicked]", events.toString());
    }

    @Test
    public void aPositionWithoutAdsReportsTheError() {
        // f0 gets no ad, so the load ends in the recorded error and not in a success.
        System.setProperty(AdFill.NO_FILL, "f0");
        load("f0");
        assertEquals("[error -3 no ad]", events.toString());
    }

    @Test
    public void aFadSplashIsShownOverTheActivity() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The FrameLayout passed in is never attached. The splash appears in the activity's
        // content view instead, which is why the test waits on that view's child count.
        new FadSplashNative(activity, null, 0, true, "splash", listener, slot("f2")).loadAd(new FrameLayout(activity));
        await(() -> content.getChildCount() > 0);
        assertTrue(content.getChildAt(0) instanceof AdNativeSplash);
        // No success event is recorded even though the splash is on screen.
        assertEquals("[]", events.toString());
    }

    @Test
    public void aFadSplashWithoutAdsReportsTheError() {
        System.setProperty(AdFill.NO_FILL, "f0");
        new FadSplashNative(activity, null, 0, true, "splash", listener, slot("f0")).loadAd(new FrameLayout(activity));
        await(() -> !events.isEmpty());
        assertEquals("[error -3 no ad]", events.toString());
    }

    @Test
    public void anInterstitialShowsItsAdInADialog() {
        InterstitialAd ad = new InterstitialAd(activity, false, "home", listener, slot("f3"));
        ad.loadAd();
        await(() -> !events.isEmpty());
        assertEquals("[success]", events.toString());
        ad.show();
        assertTrue(ad.dialog.isShowing());
        // The dialog's container holds the drawn ad view as its first child, titled for position
        // f3.
        assertEquals("Ad f3", ((AdNative2Image2Text) ad.container.getChildAt(0)).titleText.getText().toString());
    }

    @Test
    public void anInterstitialWithoutAdsReportsTheError() {
        System.setProperty(AdFill.NO_FILL, "f0");
        new InterstitialAd(activity, false, "home", listener, slot("f0")).loadAd();
        await(() -> !events.isEmpty());
        assertEquals("[error -3 no ad]", events.toString());
    }
}
