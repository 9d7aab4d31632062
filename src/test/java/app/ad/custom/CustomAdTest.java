/*
 * Robolectric tests that drive each custom ad format through loading and showing, and through the
 * no-ad case. Every format reports to a Recorder, which appends each callback as a short string to
 * events. A test then checks the whole callback order with one toString comparison, and also
 * checks the view tree or dialog the format built. Callbacks arrive as posted main-looper
 * messages, so each test idles the looper before it asserts. setUp sets the no-fill id list and
 * creates a resumed activity, and tearDown clears the list.
 */
package app.ad.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADNativeCustomListener;
import com.umeng.analytics.provb.h.ADRewardListener;
import com.umeng.analytics.provb.h.ADSplashListener;
import com.umeng.analytics.provb.h.ao.AInterstitial;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;
import com.umeng.analytics.provb.v.view.AdNativeBanner;
import com.umeng.analytics.provb.v.view.AdNativeSplash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.slot.AdSlot2;
import local.ads.AdFill;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAdTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test. A
     * sequence such as success followed by a close of index 0 compares as "[success, close 0]".
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /** Records what a format tells its listener. */
    private class Recorder implements ADRewardListener, ADNativeCustomListener, ADSplashListener {
        /**
         * Only the code is recorded, not the message, so a no-ad case reads as "error 5004"
         * whatever text comes with it.
         */
        public void onError(ADError error) {
            events.add("error " + error.code);
        }

        public void onSuccess() {
            events.add("success");
        }

        public void onClicked() {
            events.add("clicked");
        }

        public void onClose() {
            events.add("close");
        }

        public void onComplete() {
            events.add("complete");
        }

        /**
         * The native custom listener's close carries the index of the ad that was closed, which
         * keeps it apart from the plain "close" sent by reward and interstitial formats.
         */
        public void onClose(int index, ViewGroup adView) {
            events.add("close " + index);
        }

        public void onDismissed() {
            events.add("dismissed");
        }

        /**
         * Countdown ticks are ignored so they never show up in the event lists being compared.
         */
        public void onTick(long millisUntilFinished) {
        }
    }

    @Before
    public void setUp() {
        // Ids r0 and r9 get no ad. A slot id such as "r0-r1" therefore fails on r0 and fills on
        // r1, while "r0-r9" has no id that fills.
        System.setProperty(AdFill.NO_FILL, "r0,r9");
        // setup() takes the activity through create, start and resume, so views and dialogs can
        // attach to a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so the no-fill list does not carry over into other test classes in the same JVM,
        // which set their own.
        System.clearProperty(AdFill.NO_FILL);
    }

    /**
     * adId, posId and placementId all get the same value, so whichever of them a format reads, it
     * sees the id under test.
     */
    private static AdSlot2 slot(String adId) {
        AdSlot2 slot = new AdSlot2();
        slot.adId = slot.posId = slot.placementId = adId;
        return slot;
    }

    private static void idle() {
        // Runs the messages already due on the main looper without moving the clock, so delayed
        // retries stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the formats' 20 s retries run. */
    private static void idleMinute() {
        // Moves the clock forward by one minute, so every task delayed by up to a minute runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    /** A container placed in the activity, as a layout would give it. */
    private FrameLayout box() {
        FrameLayout box = new FrameLayout(activity);
        // Making the box the content view gives it a window, as it would have in a layout.
        activity.setContentView(box);
        return box;
    }

    @Test
    public void nativeCustomAdStacksTheAdsItAskedForAndClosesThem() {
        FrameLayout box = box();
        NativeCustomAd ad = new NativeCustomAd(activity, true, true, "home", new Recorder(), slot("n1"));
        // Asks for two ads in one load, and expects a single success for both.
        ad.loadAd(2, -1, -2, box);
        idle();

        assertEquals("[success]", events.toString());
        // The ads sit in a LinearLayout, the box's first child. Each card is a NativeAdContainer
        // whose first child is the drawn ad view and whose second child is the close control.
        LinearLayout stack = (LinearLayout) box.getChildAt(0);
        assertEquals(2, stack.getChildCount());
        NativeAdContainer card = (NativeAdContainer) stack.getChildAt(0);
        AdNative2Image2Text view = (AdNative2Image2Text) card.getChildAt(0);
        assertEquals("Ad n1", view.titleText.getText().toString());
        assertEquals("A plain ad for placement n1", view.descText.getText().toString());
        // Clicking the close control of card 0 reports index 0, takes the card out of the stack,
        // leaves it with no parent, and drops it from adList, so two ads become one.
        card.getChildAt(1).performClick();
        assertEquals("[success, close 0]", events.toString());
        assertEquals(1, stack.getChildCount());
        assertNull(card.getParent());
        assertEquals(1, ad.adList.size());
    }

    @Test
    public void rewardAdTriesTheNextIdAfterANoAdAndPlaysTheVideo() {
        // With "r0-r1", r0 gets no ad and the loader moves on to r1. A single success is reported
        // for r1, and no error is reported for r0.
        RewardAd ad = new RewardAd(activity, false, "money", new Recorder(), slot("r0-r1"));
        ad.loadAd();
        idle();
        assertEquals("[success]", events.toString());
        assertEquals("r1", ad.posId);

        // showAd returns true once an ad is loaded. Playback ends on the looper, so complete and
        // then close appear only after idling.
        assertTrue(ad.showAd());
        idle();
        assertEquals("[success, complete, close]", events.toString());
    }

    @Test
    public void rewardAdReportsTheNoAdOfItsLastId() {
        // Both ids get no ad, and only one error is reported, the one for the last id tried.
        new RewardAd(activity, false, "money", new Recorder(), slot("r0-r9")).loadAd();
        idle();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void splashAdDrawsItsNativeAdAsTheSplash() {
        FrameLayout box = box();
        // A null skip view is accepted here. The splash is drawn as an AdNativeSplash inside a
        // NativeAdContainer, which becomes the box's first child.
        new SplashAd(activity, null, 0, true, "splash", new Recorder(), slot("s1")).loadAd(box);
        idle();
        assertEquals("[success]", events.toString());
        assertTrue(((NativeAdContainer) box.getChildAt(0)).getChildAt(0) instanceof AdNativeSplash);
    }

    @Test
    public void splashAdReportsANoAd() {
        new SplashAd(activity, null, 0, true, "splash", new Recorder(), slot("r0")).loadAd(box());
        idle();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void gdtSplashShowsTheAdUntilSkipped() {
        FrameLayout box = box();
        TextView skip = new TextView(activity);
        new GdtSplashNative(activity, skip, 0, true, "splash", new Recorder(), slot("s2")).loadAd(box);
        idle();
        assertEquals("[success]", events.toString());
        assertEquals(1, box.getChildCount());
        // performClick runs the skip handler at once, so the dismissed event and the removal from
        // the box need no idle.
        skip.performClick();
        assertEquals("[success, dismissed]", events.toString());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void gdtSplashReportsANoAd() {
        new GdtSplashNative(activity, null, 0, true, "splash", new Recorder(), slot("r0")).loadAd(box());
        idle();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void interstitialWrapperShowsTheAdAndTellsItsClose() {
        InterstitialAdWrapper ad = new InterstitialAdWrapper(activity, false, "home", new Recorder(), slot("i1"));
        ad.loadAd();
        idle();
        // show() opens a dialog. Dismissing the dialog reports close only after the looper has
        // run.
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        idle();
        assertEquals("[success, close]", events.toString());
    }

    @Test
    public void interstitialWrapperReportsANoAd() {
        new InterstitialAdWrapper(activity, false, "home", new Recorder(), slot("r0")).loadAd();
        idle();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void expressInterstitialRendersTheAdInItsDialog() {
        ExpressInterstitial ad = new ExpressInterstitial(activity, false, "home", new Recorder(), slot("e1"));
        ad.loadAd();
        idle();
        assertEquals("[success]", events.toString());
        // show() is called after the success. It opens the dialog and renders exactly one child
        // into expressView.
        ad.show();
        assertTrue(ad.dialog.isShowing());
        assertEquals(1, ad.expressView.getChildCount());
    }

    @Test
    public void expressInterstitialReportsANoAd() {
        new ExpressInterstitial(activity, false, "home", new Recorder(), slot("r0")).loadAd();
        idle();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void nativeInterstitialShowsItsCardAtOnceAndClosesIt() {
        // Built with true, this format opens its dialog as soon as the ad loads, with no show()
        // call.
        NativeInterstitial ad = new NativeInterstitial(activity, true, "home", new Recorder(), slot("n2"));
        ad.loadAd();
        idle();
        assertEquals("[success]", events.toString());
        assertTrue(ad.dialog.isShowing());
        NativeAdContainer card = (NativeAdContainer) ad.container.getChildAt(0);
        assertEquals("Ad n2", ((AdNative2Image2Text) card.getChildAt(0)).titleText.getText().toString());
        // The close control reports close and sets ad.dialog back to null.
        card.getChildAt(1).performClick();
        assertEquals("[success, close]", events.toString());
        assertNull(ad.dialog);
    }

    @Test
    public void interstitialsShownTwiceMoveTheirAdIntoTheNewDialog() {
        // Both formats are built with false, so show() is needed. Calling it twice must leave a
        // single live ad view, in the second dialog.
        for (AInterstitial ad : new AInterstitial[] {
                new NativeInterstitial(activity, false, "home", new Recorder(), slot("n2")),
                new ExpressInterstitial(activity, false, "home", new Recorder(), slot("e1"))}) {
            ad.loadAd();
            idle();
            ad.show();
            ad.show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The container's root view is the newest dialog's decor view, so the ad view was
            // moved into that dialog rather than left in the first one.
            assertSame(dialog.getWindow().getDecorView(), ad.container.getRootView());
        }
        // events runs across both formats: one success each and no close, because no dialog is
        // dismissed.
        assertEquals("[success, success]", events.toString());
    }

    @Test
    public void nativeInterstitialReportsANoAd() {
        new NativeInterstitial(activity, true, "home", new Recorder(), slot("r0")).loadAd();
        idle();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void expressRewardPlaysTheVideo() {
        ExpressRewardNative ad = new ExpressRewardNative(activity, "money", new Recorder(), slot("x1"));
        ad.loadAd();
        idle();
        assertTrue(ad.showAd());
        idle();
        assertEquals("[success, complete, close]", events.toString());
    }

    @Test
    public void expressRewardReportsANoAdAfterItsRetries() {
        // Id r0 gets no ad, and this format retries after a delay instead of failing at once.
        new ExpressRewardNative(activity, "money", new Recorder(), slot("r0")).loadAd();
        idle();
        // After a plain idle nothing has been reported yet, because the retry is still waiting on
        // the clock.
        assertEquals("[]", events.toString());
        idleMinute();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void rewardVideoTriesTheNextIdAndPlaysTheVideo() {
        RewardVideoNative ad = new RewardVideoNative(activity, "money", new Recorder(), slot("r0-r1"));
        ad.loadAd();
        idle();
        assertEquals("r1", ad.posId);
        assertTrue(ad.showAd());
        idle();
        assertEquals("[success, complete, close]", events.toString());
    }

    @Test
    public void rewardVideoReportsANoAdAfterItsRetries() {
        // Both ids get no ad. The error appears only once the delayed retries have run out within
        // the minute.
        new RewardVideoNative(activity, "money", new Recorder(), slot("r0-r9")).loadAd();
        idleMinute();
        assertEquals("[error 5004]", events.toString());
    }

    @Test
    public void nativeFeedBannerDrawsTheAdInTheContainer() {
        FrameLayout box = box();
        new NativeFeedBanner(activity, true, "home", new Recorder(), slot("b1")).loadAd(box);
        idle();
        assertEquals("[success]", events.toString());
        // The banner view is the first child of a wrapper ViewGroup placed in the box.
        AdNativeBanner view = (AdNativeBanner) ((ViewGroup) box.getChildAt(0)).getChildAt(0);
        assertEquals("Ad b1", view.titleText.getText().toString());
    }

    @Test
    public void nativeFeedBannerReportsANoAd() {
        new NativeFeedBanner(activity, true, "home", new Recorder(), slot("r0")).loadAd(box());
        idle();
        // This format reports a no-ad as code -1, not the 5004 of the other formats.
        assertEquals("[error -1]", events.toString());
    }

    @Test
    public void unifiedBannerShowsTheAdInTheContainer() {
        FrameLayout box = box();
        new UnifiedBannerAd(activity, true, "home", new Recorder(), slot("b2")).loadAd(box);
        idle();
        assertEquals("[success]", events.toString());
        // The UnifiedBannerView becomes the box's first child and holds exactly one child once
        // loaded.
        assertEquals(1, ((UnifiedBannerView) box.getChildAt(0)).getChildCount());
    }

    @Test
    public void unifiedBannerReportsANoAd() {
        new UnifiedBannerAd(activity, true, "home", new Recorder(), slot("r0")).loadAd(box());
        idle();
        assertEquals("[error 5004]", events.toString());
    }
}
