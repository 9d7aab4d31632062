/*
 * Bundles the life index row: almanac entries, index entries, location and the daily forecast,
 * reported as the LIFE item type.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.ExponentData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;

import java.util.List;

@Keep
public class LifeIndexBean extends PredictionDataBean {
    public List<WallCalendarData> wallCalendarData;
    public  List<ExponentData> exponentData;
    public  GPSData GPSData;
    public  List<EveryDayData> days;


    @Override
    public int getItemType() {
        return LIFE;
    }

    /**
     * All four references are kept exactly as passed, with no null checks.
     */
    public LifeIndexBean(List<WallCalendarData> wallCalendarData,
                         List<ExponentData> exponentData,
                         com.weather.rainbow.model.sky.bean.GPSData GPSData,List<EveryDayData> days) {
        this.wallCalendarData = wallCalendarData;
        this.exponentData = exponentData;
        this.GPSData = GPSData;
        this.days = days;
    }

    public List<EveryDayData> getDays() {
        return days;
    }

    public List<ExponentData> getExponentData() {
        return exponentData;
    }

    public com.weather.rainbow.model.sky.bean.GPSData getGPSData() {
        return GPSData;
    }

    public List<WallCalendarData> getWallCalendarData() {
        return wallCalendarData;
    }

    /**
     * True when the almanac list is null or empty. The index and day lists are not checked, so a
     * row can pass this test while those are still null.
     */
    public boolean isUnSafety() {
        return getWallCalendarData() == null || getWallCalendarData().isEmpty();
    }
}
