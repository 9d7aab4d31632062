package app.ad.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADNativeCustomListener;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ad.slot.AdSlot2;
import local.ads.AdFill;

/** The ad formats served by the FAD server (its local replacement). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FadAdTest {
    private final List<String> events = new ArrayList<>();

    private final ADNativeCustomListener listener = new ADNativeCustomListener() {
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
    };

    @After
    public void tearDown() {
        System.clearProperty(AdFill.NO_FILL);
    }

    private FrameLayout load(String posId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        AdSlot2 slot = new AdSlot2();
        slot.posId = posId;
        new NativeCustomAdWrapper(activity, true, false, "home", listener, slot).loadAd(1, -1, -2, box);
        for (long end = System.currentTimeMillis() + 10000; events.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return box;
    }

    @Test
    public void nativeAdsOfAPositionAreDrawnAndTheirClicksTold() {
        FrameLayout box = load("f1");
        assertEquals("[success]", events.toString());
        AdNative2Image2Text view = (AdNative2Image2Text) box.getChildAt(0);
        assertEquals("Ad f1", view.titleText.getText().toString());
        view.performClick();
        assertEquals("[success, clicked]", events.toString());
    }

    @Test
    public void aPositionWithoutAdsReportsTheError() {
        System.setProperty(AdFill.NO_FILL, "f0");
        load("f0");
        assertEquals("[error -3 no ad]", events.toString());
    }
}
