/*
 * Checks the news reading page for a guest: the web view loads the news feed address, and the
 * page's timer starts once the mission has been asked for. After thirty seconds on the timer, the
 * server's news mission shows 30 finished and status 2. The RxJava computation scheduler is
 * replaced by a TestScheduler, so those thirty seconds pass at once, and the @After method puts
 * the real schedulers back.
 */
package com.weather.rainbow.money;

import static com.weather.rainbow.money.MoneyTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.main.view.VideoTimerView;
import com.weather.rainbow.money.prediction.MoneyPredictionActivity;
import com.weather.rainbow.money.sign.model.UserRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class)
public class PredictionPageTest {

    @After
    public void realTime() {
        // Removes the TestScheduler handler so later tests in the same process run on real
        // computation time.
        RxJavaPlugins.reset();
    }

    /**
     * Fetches the daily mission list again on each call and picks the news mission by its short
     * URL; inside waitFor every poll is a new blocking request, and a missing mission fails at
     * once with AssertionError.
     */
    private static MissionListBean news() {
        for (MissionListBean m : new MoneyTaskApi().getMissionData().blockingFirst().getDailyTaskList()) {
            if ("JHAS://LL/fragment/news".equals(m.getShortUrl())) return m;
        }
        throw new AssertionError("no news mission");
    }

    @Test
    public void readingTheNewsPageCountsTowardsTheNewsMission() {
        // Loads the device's guest user and token before any mission request is made.
        UserRepository.getInstance().reloadUserWithToken().blockingFirst();
        TestScheduler clock = new TestScheduler();
        // Installed before the page is built, so a timer the page creates on the computation
        // scheduler runs on this clock and moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        MoneyPredictionActivity page = Robolectric.buildActivity(MoneyPredictionActivity.class).setup().get();
        WebView web = page.findViewById(R.id.mainWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://cpu.baidu.com/1022/YOUR_APP_ID/i?pu=1"));
        VideoTimerView timer = page.findViewById(R.id.timeView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the mission is asked for 500 ms after resume
        // The timer must be visible and subscribed before time is advanced; advancing earlier
        // would fire nothing and the count would stay at 0.
        waitFor(() -> timer.getVisibility() == View.VISIBLE && timer.timerSubscription != null);

        // Thirty seconds on the page: the period is reported and counts for the mission.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        // The expected 30 matches the thirty seconds the clock was advanced.
        waitFor(() -> news().getFinishValue() == 30);
        assertEquals(2, news().getFinishStatus());
    }
}
