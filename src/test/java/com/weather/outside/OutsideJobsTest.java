/*
 * Tests the out-of-app pages (charging lock screen, news on screen-on, calendar, greeting and
 * settings). It also covers the OutSideBlanket rules that decide whether a page may open, the
 * weather notification and push clicks. With @LazyApplication, the application is created only
 * when setUp first asks for it. setUp resets the shared state: it syncs the clock, frees the
 * router and stores a long-past day so BlanketTactics.checkDay starts a new day. It also clears
 * the slots and interval and makes 北京 the default city. Pages are triggered by broadcasts or
 * routes. open waits until an activity start is recorded, checks its class and builds the page
 * from that intent, while await polls views that fill asynchronously.
 */
package com.weather.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.weather.lib.push.PushReceiver;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.valdanor.xmads.R;
import com.weather.outside.battery.LockScreenBatteryActivity;
import com.weather.outside.clock.ClockActivity;
import com.weather.outside.common.OutsideSettingActivity;
import com.weather.outside.common.SwitchItems;
import com.weather.outside.greet.WeatherGreetActivity;
import com.weather.outside.heart.OutProvider;
import com.weather.outside.heart.tactics.blanket.BlanketTactics;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;
import com.weather.outside.heart.tactics.configure.TacticsTime;
import com.weather.outside.information.InformationActivity;
import com.weather.outside.notice.NoticeService;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.StartTest;
import com.weather.rainbow.home.HomeActivity;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.set.main.SettingActivity;
import com.weather.rainbow.set.main.SettingPrefs;
import com.weather.rainbow.welcome.WelcomePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The out-of-app pages, their triggers and show rules, the weather notification and push, as SkyApp starts them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OutsideJobsTest {
    /**
     * The singleton the pages consult; tests set its daily counts, slots and interval directly.
     */
    private final OutSideBlanket blanket = OutSideBlanket.getInstance();
    private Application app;

    @Before
    public void setUp() {
        // Robolectric's SystemClock is set to real wall time, so slot and interval checks agree
        // with System.currentTimeMillis and Calendar.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        StartTest.freeRouter();
        app = RuntimeEnvironment.getApplication();
        // a new day: every page starts from no shows; no slots and no interval
        OutProvider.get().oldData = "20000101";
        // checkDay sees a stored date unlike today's and begins a new day.
        BlanketTactics.checkDay();
        blanket.setConfig(null, 0);
        GPSData city = new GPSData();
        city.id = "101010100";
        city.name = "北京";
        city.adm2 = "北京";
        city.adm1 = "北京市";
        // 北京 is the default city, whatever an earlier test class left
        CityManager.resetInstance();
        CityManager.getInstance().addCity(city);
        // The city is added to the manager first, then made the default.
        CityManager.getInstance().setDefaultCity(city);
    }

    /** Runs the main looper until done; the local server answers on its own threads. */
    private static void await(BooleanSupplier done) {
        // At most 200 rounds of 50 ms looper time plus 50 ms of real sleep, about ten seconds of
        // wall time, before the final assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so callers of await need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // Fails when the condition never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Receivers run on the main looper; idle delivers the broadcast before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent battery(int status) {
        // EXTRA_PLUGGED is AC only for the charging status and 0 otherwise, so status and plug
        // state always agree.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, status == BatteryManager.BATTERY_STATUS_CHARGING ? BatteryManager.BATTERY_PLUGGED_AC : 0);
    }

    private <T extends Activity> T open(Class<T> page) {
        // peek leaves the intent in place; getNextStartedActivity then consumes it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        // The page is built from the very intent that was started, so its extras reach it.
        return Robolectric.buildActivity(page, started).setup().get();
    }

    @Test
    public void powerConnectedOpensTheChargingPageAndUnpluggingUpdatesIt() {
        // Capacity 85 is the level the page must show as 85%.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85);
        blanket.getStrategy(BlanketType.Change).update(3, false);
        // The charging status is sent as a sticky broadcast, so it is present before the
        // power-connected trigger.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
        blanket.getStrategy(BlanketType.Change).update(3, true);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        LockScreenBatteryActivity page = open(LockScreenBatteryActivity.class);
        // temperatureText fills only once the weather data arrives, so await polls for it.
        await(() -> text(page, R.id.temperatureText).length() > 0);
        assertEquals("85%", text(page, R.id.batteryLevelText));
        assertEquals(View.VISIBLE, page.findViewById(R.id.remainingTimeText).getVisibility());
        assertTrue(text(page, R.id.weatherText).length() > 0);

        // The sticky status switches to discharging before the disconnect, so the page reads the
        // new state.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING));
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(View.GONE, page.findViewById(R.id.remainingTimeText).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.chargeStatusText).getVisibility());
    }

    @Test
    public void screenOnOpensTheNewsPageWhenTheConfigAndItsSwitchAllowIt() {
        blanket.getStrategy(BlanketType.Screen).update(0, false);
        // a config the app has not seen yet, open all day
        System.setProperty("local.out.num", String.valueOf(5 + System.nanoTime() % 1000));
        System.setProperty("local.out.slots", "00:00-24:00");
        WelcomePresenter.finishFirstLaunch();
        AdvertHelper.getInstance().init();
        // Waits until the loaded config lets the Screen page open.
        await(() -> blanket.canOut(BlanketType.Screen));
        // Disposes the helper's subscription once the config has arrived.
        AdvertHelper.getInstance().disposable.dispose();
        send(new Intent(Intent.ACTION_SCREEN_ON));
        // getNextStartedActivity consumes this start, so the later check sees only new starts.
        assertEquals(InformationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SwitchItems.lockScreenSwitch().setEnabled(false);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        // With the lock-screen switch off, the same broadcast starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        SwitchItems.lockScreenSwitch().setEnabled(true);
    }

    @Test
    public void calendarAndGreetingOpenByRouteWithTheDaysData() {
        ARouter.getInstance().build("/outside/calendar").navigation(app);
        ClockActivity calendar = open(ClockActivity.class);
        // The calendar fills asynchronously; its header starts with 农历 once it is loaded.
        await(() -> text(calendar, R.id.tv_ymd).startsWith("农历"));
        // tv_day must match today's day of month as formatted by DateFormatUtils.formatDay.
        assertEquals(DateFormatUtils.formatDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), text(calendar, R.id.tv_day));

        ARouter.getInstance().build("/outside/hello").navigation(app);
        WeatherGreetActivity greeting = open(WeatherGreetActivity.class);
        await(() -> text(greeting, 2131232726).endsWith("℃"));
        assertEquals(CityManager.getInstance().getDefaultCity().getDisplayName(), text(greeting, 2131232723));
    }

    @Test
    public void turningTheNotificationSwitchOnPostsTheCitysWeather() {
        // The switch starts off, so the click turns it on.
        SettingPrefs.setNotificationNotifyOpened(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.mNotificationNotifyItem)).performClick();
        // Robolectric records started services but does not run them, so the test builds
        // NoticeService from the recorded intent.
        Intent started = shadowOf(settings).getNextStartedService();
        Robolectric.buildService(NoticeService.class, started).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(manager).getNotification(NoticeService.NOTIFY_ID) != null);
        Notification notification = shadowOf(manager).getNotification(NoticeService.NOTIFY_ID);
        // The notification title starts with the default city's name.
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("北京"));
    }

    @Test
    public void aPushWithAJumpOpensItsPage() {
        // The click opens HomeActivity first, which then starts the page named by path.
        PushReceiver.sendNotificationClick(app, "{\"path\":\"/outside/setting\",\"from\":\"charging_switch\"}");
        HomeActivity home = open(HomeActivity.class);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OutsideSettingActivity.class.getName(), started.getComponent().getClassName());
        OutsideSettingActivity page = Robolectric.buildActivity(OutsideSettingActivity.class, started).setup().get();
        // The page shows the charging switch's label, the switch the payload's from field refers
        // to.
        assertEquals(SwitchItems.chargingSwitch().getLabel().toString(), text(page, 2131232771));
    }

    private static String clock(int minutesFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutesFromNow);
        // Formats hour and minute only, so offsets wrap past midnight: at 23:50, clock(30) gives
        // 00:20.
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Test
    public void aPageShowsNoMoreThanItsDailyCountAfterTheDayChanged() {
        // Sets a daily count of one for the Screen page.
        blanket.getStrategy(BlanketType.Screen).update(1, true);
        // A stored past day that differs from today's tells the count check that the day has
        // changed.
        OutProvider.get().oldData = "20000102";
        assertTrue(blanket.canOut(BlanketType.Screen));
        // onCreate records one show, which uses up the count of one.
        blanket.getStrategy(BlanketType.Screen).onCreate();
        assertFalse(blanket.canOut(BlanketType.Screen));
    }

    @Test
    public void timeSlotsOpenPagesOnlyInsideThemAlsoOverMidnight() {
        blanket.getStrategy(BlanketType.Change).update(5, true);
        blanket.setConfig(Collections.singletonList(new TacticsTime(clock(30), clock(60))), 0);
        // The slot starts 30 minutes from now, so the current time lies outside it.
        assertFalse(blanket.canOut(BlanketType.Change));
        // from an hour ahead round the clock to half an hour ahead: mostly over midnight
        blanket.setConfig(Collections.singletonList(new TacticsTime(clock(60), clock(30))), 0);
        // Now falls inside the slot that wraps past midnight; at 10:00, for example, the slot runs
        // from 11:00 to 10:30 the next day.
        assertTrue(blanket.canOut(BlanketType.Change));
    }

    @Test
    public void aPageComesBackOnlyAfterTheIntervalInMinutes() {
        blanket.getStrategy(BlanketType.Screen).update(5, true);
        // No slots; the page may return only 30 minutes after its last show.
        blanket.setConfig(null, 30);
        blanket.getStrategy(BlanketType.Screen).onCreate();
        assertFalse(blanket.canOut(BlanketType.Screen));
        // Moving the Screen_time record back 31 minutes puts the last show outside the 30-minute
        // interval.
        OutProvider.map().putLong("Screen_time", System.currentTimeMillis() - 31 * 60_000L);
        assertTrue(blanket.canOut(BlanketType.Screen));
    }
}
