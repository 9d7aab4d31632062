/*
 * Robolectric tests of the splash launcher and the interstitial controller, with every callback
 * recorded as a string in events. setUp initialises AppMeta and OpenSdk with a switch predicate
 * backed by switchedOff. It also clears the static InterstitialManager.controllers, so no
 * controller carries over between tests.
 */
package com.cq.lib.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.anythink.splashad.api.ATSplashAd;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.interstitial.InterstitialAdController;
import com.cq.lib.open.interstitial.InterstitialListener;
import com.cq.lib.open.interstitial.InterstitialManager;
import com.cq.lib.open.splash.SplashAdLauncher;
import com.cq.lib.open.splash.SplashListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import local.ads.AdFill;

/** The splash ad and the interstitial, over the TopOn stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullScreenAdsTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Ids in this set are switched off, and the predicate handed to OpenSdk returns false for
     * them.
     */
    private final Set<Integer> switchedOff = new HashSet<>();
    private ComponentActivity activity;
    private FrameLayout container;

    /** Records what the ad library tells the app. */
    private class Recorder implements SplashListener, InterstitialListener {
        public void onDismiss() {
            events.add("dismiss");
        }

        public void onClose() {
            events.add("close");
        }

        public void onError(int code, String msg) {
            events.add("error " + code);
        }

        public void onSuccess() {
            events.add("success");
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppMeta.init(app);
        // The lambda reads switchedOff on every call, so ids added later in a test take effect at
        // once.
        OpenSdk.init(app, id -> !switchedOff.contains(id), false);
        // InterstitialManager.controllers is static, so a controller and its preloaded ad would
        // otherwise survive into the next test.
        InterstitialManager.controllers.clear();
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        System.clearProperty(AdFill.NO_FILL);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsTheAdThenDismisses() {
        SplashAdLauncher.create().show(activity, container, recorder);
        idle();
        assertEquals(Arrays.asList("success"), events);
        assertEquals(1, container.getChildCount());

        // Moving the clock forward by ATSplashAd.SHOW_MS ends the splash: dismiss is recorded and
        // the container is emptied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MS));
        assertEquals(Arrays.asList("success", "dismiss"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashWithoutAdOrSwitchedOffStillLetsTheAppMoveOn() {
        // With that placement listed as no-fill, the splash reports error 1 instead of showing.
        System.setProperty(AdFill.NO_FILL, "YOUR_SPLASH_PLACEMENT_ID");
        SplashAdLauncher.create().show(activity, container, recorder);
        idle();
        assertEquals(Arrays.asList("error 1"), events);

        switchedOff.add(1);
        SplashAdLauncher.create().show(activity, container, recorder);
        // With 1 in switchedOff, show() reports dismiss straight away, before any idle, so the app
        // can still move on.
        assertEquals(Arrays.asList("error 1", "dismiss"), events);
    }

    @Test
    public void interstitialShowsAndPreloadsTheNextAfterClose() {
        InterstitialAdController controller = InterstitialManager.getAppController();
        controller.loadAndShow(activity, recorder);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("success"), events);

        dialog.dismiss();
        idle();
        // Only the first two events are checked, because more may follow once the next ad loads
        // after the close.
        assertEquals(Arrays.asList("success", "close"), events.subList(0, 2));
        // After the close the controller has already loaded the next ad.
        assertTrue(controller.interstitial.isAdReady());

        controller.loadAndShow(activity, recorder);
        // The second loadAndShow opens a new dialog at once, with no idle, using the preloaded ad.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialWithoutAdReportsTheError() {
        System.setProperty(AdFill.NO_FILL, "b5fae6ee848cec");
        InterstitialManager.getAppController().loadAndShow(activity, recorder);
        idle();
        assertEquals(Arrays.asList("error 1"), events);
        // With that id getting no ad, no dialog is ever created, so ShadowDialog has none to
        // return.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
