package com.weather.rainbow.main.home.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeUtilsTest {
    @Test
    public void updateTimeShowsHourAndMinuteOfTheServerTime() {
        assertEquals("08:05 更新", HomeUtilsKt.showUpdateTime("2026-12-16T08:05"));
    }
}
