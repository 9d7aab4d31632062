package app.ad.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADNativeCustomListener;
import com.umeng.analytics.provb.h.ADRewardListener;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ad.slot.AdSlot2;
import local.ads.AdFill;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAdTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /** Records what a format tells its listener. */
    private class Recorder implements ADRewardListener, ADNativeCustomListener {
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

        public void onClose(int index, ViewGroup adView) {
            events.add("close " + index);
        }
    }

    @Before
    public void setUp() {
        System.setProperty(AdFill.NO_FILL, "r0,r9");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(AdFill.NO_FILL);
    }

    private static AdSlot2 slot(String adId) {
        AdSlot2 slot = new AdSlot2();
        slot.adId = adId;
        return slot;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeCustomAdStacksTheAdsItAskedForAndClosesThem() {
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        NativeCustomAd ad = new NativeCustomAd(activity, true, true, "home", new Recorder(), slot("n1"));
        ad.loadAd(2, -1, -2, box);
        idle();

        assertEquals("[success]", events.toString());
        LinearLayout stack = (LinearLayout) box.getChildAt(0);
        assertEquals(2, stack.getChildCount());
        NativeAdContainer card = (NativeAdContainer) stack.getChildAt(0);
        AdNative2Image2Text view = (AdNative2Image2Text) card.getChildAt(0);
        assertEquals("Ad n1", view.titleText.getText().toString());
        assertEquals("A plain ad for placement n1", view.descText.getText().toString());
        card.getChildAt(1).performClick();
        assertEquals("[success, close 0]", events.toString());
        assertEquals(1, card.getChildCount());
        assertEquals(1, ad.adList.size());
    }

    @Test
    public void rewardAdTriesTheNextIdAfterANoAdAndPlaysTheVideo() {
        RewardAd ad = new RewardAd(activity, false, "money", new Recorder(), slot("r0-r1"));
        ad.loadAd();
        idle();
        assertEquals("[success]", events.toString());
        assertEquals("r1", ad.posId);

        assertTrue(ad.showAd());
        idle();
        assertEquals("[success, complete, close]", events.toString());
    }

    @Test
    public void rewardAdReportsTheNoAdOfItsLastId() {
        new RewardAd(activity, false, "money", new Recorder(), slot("r0-r9")).loadAd();
        idle();
        assertEquals("[error 5004]", events.toString());
    }
}
