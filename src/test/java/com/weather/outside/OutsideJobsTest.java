package com.weather.outside;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cq.lib.mmap.MmkvStore;
import com.cq.weather.lib.base.BaseApplication;
import com.weather.outside.heart.OutProvider;
import com.weather.outside.heart.tactics.blanket.BlanketTactics;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;
import com.weather.outside.heart.tactics.configure.TacticsTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/** The out-of-app pages, their triggers and show rules, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OutsideJobsTest.OutsideApp.class)
public class OutsideJobsTest {
    /** Starts what SkyApp starts in the main process for this module. */
    public static class OutsideApp extends BaseApplication {
        @Override
        public String getChannel() {
            return "4000,4000,1";
        }

        @Override
        public void initApp() {
            MmkvStore.initialize(this);
        }
    }

    private final OutSideBlanket blanket = OutSideBlanket.getInstance();

    @Before
    public void setUp() {
        // a new day: every page starts from no shows; no slots and no interval
        OutProvider.get().oldData = "20000101";
        BlanketTactics.checkDay();
        blanket.setConfig(null, 0);
    }

    private static String clock(int minutesFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutesFromNow);
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Test
    public void aPageShowsNoMoreThanItsDailyCountAfterTheDayChanged() {
        blanket.getStrategy(BlanketType.Screen).update(1, true);
        OutProvider.get().oldData = "20000102";
        assertTrue(blanket.canOut(BlanketType.Screen));
        blanket.getStrategy(BlanketType.Screen).onCreate();
        assertFalse(blanket.canOut(BlanketType.Screen));
    }

    @Test
    public void timeSlotsOpenPagesOnlyInsideThemAlsoOverMidnight() {
        blanket.getStrategy(BlanketType.Change).update(5, true);
        blanket.setConfig(Collections.singletonList(new TacticsTime(clock(30), clock(60))), 0);
        assertFalse(blanket.canOut(BlanketType.Change));
        // from an hour ahead round the clock to half an hour ahead: mostly over midnight
        blanket.setConfig(Collections.singletonList(new TacticsTime(clock(60), clock(30))), 0);
        assertTrue(blanket.canOut(BlanketType.Change));
    }

    @Test
    public void aPageComesBackOnlyAfterTheIntervalInMinutes() {
        blanket.getStrategy(BlanketType.Screen).update(5, true);
        blanket.setConfig(null, 30);
        blanket.getStrategy(BlanketType.Screen).onCreate();
        assertFalse(blanket.canOut(BlanketType.Screen));
        OutProvider.map().putLong("Screen_time", System.currentTimeMillis() - 31 * 60_000L);
        assertTrue(blanket.canOut(BlanketType.Screen));
    }
}
