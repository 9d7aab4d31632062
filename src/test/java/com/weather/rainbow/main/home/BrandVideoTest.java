package com.weather.rainbow.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** The brand video page, opened by its route, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeTestApp.class)
public class BrandVideoTest {

    @Test
    public void theRouteOpensTheBrandVideoPageWhichPlaysTheVideoOfTheDay() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/video/NewsVideoActivity")
                .withTransition(R.anim.base_lib_slide_in_right, R.anim.base_lib_slide_out_right)
                .navigation(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PredictionVideoActivity.class.getName(), started.getComponent().getClassName());

        PredictionVideoActivity page = Robolectric.buildActivity(PredictionVideoActivity.class, started).setup().get();
        PredictionSkyVideoFragment video = (PredictionSkyVideoFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.container_news_video);
        HomeTestApp.waitFor(() -> "本地气象台".equals(video.titleText.getText().toString()));
        String today = LocalDate.now().toString();
        assertEquals(ApiUrls.BASE + "media/forecast-" + today + ".mp4", shadowOf(video.videoView).getVideoPath());
        // the logo from the server, not the placeholder resource shown while or if it fails
        HomeTestApp.waitFor(() -> video.brandLogoView.getDrawable() != null
                && shadowOf(video.brandLogoView.getDrawable()).getCreatedFromResId() == -1);
    }
}
