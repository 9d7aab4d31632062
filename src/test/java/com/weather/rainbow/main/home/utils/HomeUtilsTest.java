/*
 * Checks small helpers with no server: the update label shows the hour and minute from the
 * server's ISO time, AQI values above 300 get the same icon and colour as 300, and weather code
 * "314" maps to moderate rain, whose background is the same resource as the thunder shower one.
 */
package com.weather.rainbow.main.home.utils;

import static org.junit.Assert.assertEquals;

import com.weather.rainbow.main.home.data.type.SkyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeUtilsTest {
    @Test
    public void updateTimeShowsHourAndMinuteOfTheServerTime() {
        // Only the time after the "T" is kept, followed by " 更新".
        assertEquals("08:05 更新", HomeUtilsKt.showUpdateTime("2026-12-16T08:05"));
    }

    @Test
    public void anAqiAboveTheTopBandKeepsTheWorstLevelAndCode314IsRain() {
        assertEquals(SkyResourceMapper.getAqiLevelIconRes(300), SkyResourceMapper.getAqiLevelIconRes(400));
        assertEquals(HomeUtilsKt.getAqiIcon(300f), HomeUtilsKt.getAqiIcon(400f));
        assertEquals(HomeUtilsKt.getAqiColor(300f), HomeUtilsKt.getAqiColor(400f));
        assertEquals(SkyType.MODERATE_RAIN, SkyResourceMapper.parseSkyType("314"));
        assertEquals(SkyResourceMapper.getSkyBgIconRes(SkyType.MODERATE_RAIN), SkyResourceMapper.getSkyBgIconRes(SkyType.THUNDER_SHOWER));
    }
}
