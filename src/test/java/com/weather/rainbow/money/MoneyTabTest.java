/*
 * Drives the money tab fragment inside a bare Robolectric host activity on a new install and
 * checks it from end to end. It reads the balance in the list's first row and closes the sign-in
 * reminder, then signs in and doubles the reward through the video activity, which it runs
 * separately. It then claims the first newcomer mission and follows the activities the header row
 * starts. A second test finds the reading mission's progress bar and checks that its measured
 * width does not change after a draw and a new measure. Both tests wait through
 * MoneyTestApp.waitFor, which idles the main looper until a condition holds.
 */
package com.weather.rainbow.money;

import static com.weather.rainbow.money.MoneyTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.weather.lib.utils.ThrottleUtils;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.detailed.IncomeDetailedActivity;
import com.weather.rainbow.money.main.MoneyFragment;
import com.weather.rainbow.money.main.advert.ExcitationVideoActivity;
import com.weather.rainbow.money.main.view.MissionNewcomerListView;
import com.weather.rainbow.money.main.view.MissionProgressView;
import com.weather.rainbow.money.sign.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The 1600dp-high screen gives the list room to lay out the rows the test reaches by child index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class, qualifiers = "w360dp-h1600dp")
public class MoneyTabTest {

    /**
     * Casts whatever view has the id to TextView, so a missing id fails with a
     * NullPointerException and a view of another type fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void guestSignsInReceivesARewardAndOpensRecords() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoneyFragment tab = new MoneyFragment();
        // commitNow attaches the fragment at once, so its recyclerView and incomeAdapter exist
        // before waitFor starts polling them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Four income items mark the point where the tab's data has loaded and the header row is
        // bound.
        waitFor(() -> tab.incomeAdapter.getData().size() == 4);
        RecyclerView list = tab.recyclerView;
        // Child 0 is the header row with the balance and the buttons; later balance checks read
        // list.getChildAt(0) again rather than keep this view.
        View header = list.getChildAt(0);
        assertEquals("0", text(header, R.id.balance));
        // A new day's reminder: its title is shown.
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The reminder's views live in the dialog's own window, so they are looked up under its
        // decor view and not under the host.
        assertEquals("签到提醒", text(reminder.getWindow().getDecorView(), R.id.tv_title));
        reminder.findViewById(R.id.lin_close).performClick();

        header.findViewById(R.id.sign_btn).performClick();
        waitFor(() -> "20".equals(text(list.getChildAt(0), R.id.balance)));
        // The sign-in's double: a reward video, then the same 20 once more.
        Dialog doubled = ShadowDialog.getLatestDialog();
        assertEquals("20", text(doubled.getWindow().getDecorView(), R.id.messageView));
        // Moves the main looper's clock two seconds ahead, so anything the doubling dialog posts
        // with a delay has run before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        doubled.findViewById(R.id.doubleView).performClick();
        // The video is started for a result; getIntExtra falls back to 0, so a missing TAG_TYPE
        // extra fails the check against 2.
        Intent video = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(2, video.getIntExtra("TAG_TYPE", 0));
        // Built from the intent the tab started, so the player receives the same extras; it
        // finishes on its own once its result is set.
        ExcitationVideoActivity player = Robolectric.buildActivity(ExcitationVideoActivity.class, video).setup().get();
        waitFor(player::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals("20", shadowOf(player).getResultIntent().getStringExtra("rewardValue"));
        // The player's result is not delivered back to the host here, so a refresh reloads the
        // balance: 20 from the sign-in plus the doubled 20 gives 40.
        tab.refreshLayout.autoRefresh(); // pull to refresh
        waitFor(() -> "40".equals(text(list.getChildAt(0), R.id.balance)));

        MissionNewcomerListView newcomer = list.getChildAt(1).findViewById(R.id.task_newlist);
        newcomer.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        // The first newcomer mission adds 100, taking the balance from 40 to 140.
        waitFor(() -> "140".equals(text(list.getChildAt(0), R.id.balance)));

        list.getChildAt(0).findViewById(R.id.balance).performClick();
        assertEquals(IncomeDetailedActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A guest who asks to withdraw is sent to log in first.
        ThrottleUtils.lastCallTime = 0;
        list.getChildAt(0).findViewById(R.id.rules_text).performClick();
        // The income records intent was already taken off the queue by the earlier assertion, so
        // the next started activity is the one this click opened.
        assertEquals(SignInActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth first and returns the first MissionProgressView that already has a width, so
     * bars not yet laid out are skipped; null tells waitFor to keep idling.
     */
    private static MissionProgressView progressBar(View view) {
        if (view instanceof MissionProgressView && view.getWidth() > 0) return (MissionProgressView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MissionProgressView found = progressBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theReadingMissionsProgressBarKeepsItsWidthOnceDrawn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoneyFragment tab = new MoneyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> progressBar(tab.recyclerView) != null);
        MissionProgressView bar = progressBar(tab.recyclerView);
        int width = bar.getMeasuredWidth();
        // Bitmap.createBitmap rejects a height of 0, so the height is raised to at least 1 pixel.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), Math.max(1, bar.getHeight()), Bitmap.Config.ARGB_8888)));
        // measure(0, 0) passes two UNSPECIFIED specs of size 0, so the width that follows is
        // whatever the view's own onMeasure reports after it has been drawn.
        bar.measure(0, 0);
        assertEquals(width, bar.getMeasuredWidth());
    }
}
