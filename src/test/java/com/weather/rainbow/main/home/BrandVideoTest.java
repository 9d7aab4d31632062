/*
 * Opens the brand video page through its router path from a plain activity and follows it end to
 * end. The started intent is taken from the home activity's shadow, checked for its target class
 * and used to build the video activity. The test then waits for the fragment's title, compares the
 * video path with the one built from ApiUrls.BASE and today's date, and after a pause polls until
 * the logo drawable no longer comes from a resource.
 */
package com.weather.rainbow.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.main.home.video.PredictionSkyVideoFragment;
import com.weather.rainbow.main.home.video.PredictionVideoActivity;
import com.weather.rainbow.mark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

/** The brand video page, opened by its route, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeTestApp.class)
public class BrandVideoTest {

    @Test
    public void theRouteOpensTheBrandVideoPageWhichPlaysTheVideoOfTheDay() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Navigating with an activity records the intent on that activity's shadow, which the next
        // line reads.
        ARouter.getInstance().build("/video/NewsVideoActivity")
                .withTransition(R.anim.base_lib_slide_in_right, R.anim.base_lib_slide_out_right)
                .navigation(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PredictionVideoActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent gives the page the same extras the route produced.
        ActivityController<PredictionVideoActivity> controller = Robolectric.buildActivity(PredictionVideoActivity.class, started).setup();
        PredictionVideoActivity page = controller.get();
        PredictionSkyVideoFragment video = (PredictionSkyVideoFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.container_news_video);
        HomeTestApp.waitFor(() -> "本地气象台".equals(video.titleText.getText().toString()));
        // LocalDate.now uses the JVM's default zone, so the expected file name is
        // "media/forecast-" plus this machine's ISO date plus ".mp4".
        String today = LocalDate.now().toString();
        assertEquals(ApiUrls.BASE + "media/forecast-" + today + ".mp4", shadowOf(video.videoView).getVideoPath());
        // Paused, the page shows the brand logo from the server (not the placeholder resource shown
        // while it loads or if it fails), once laid out on the main thread's clock.
        controller.pause();
        HomeTestApp.waitFor(() -> {
            // Each poll advances the main clock 20 ms, so the logo's load and layout can finish
            // within waitFor's limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The shadow reports -1 for a drawable not created from a resource id, which tells the
            // server logo apart from the placeholder.
            return shadowOf(video.brandLogoView.getDrawable()).getCreatedFromResId() == -1;
        });
    }
}
