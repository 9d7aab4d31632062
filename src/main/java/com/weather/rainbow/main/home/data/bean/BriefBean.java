/*
 * Holds the data for the brief summary row of the home forecast list: current conditions, the
 * daily forecast list, current air quality, location and rainfall. All five are passed in through
 * one constructor and read back through getters. getItemType reports BRIEF so a multi-item adapter
 * can pick this row's layout.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.RainfallData;

import java.util.List;

@Keep
public class BriefBean extends PredictionDataBean {

    public AirQualityNowData airQualityNowData;
   public  List<EveryDayData> everyDayDataList;
   public  NowadaysData nowadaysData;
   public RainfallData rainfallData;
    public  GPSData GPSData;

    @Override
    public int getItemType() {
        return BRIEF;
    }

    /**
     * Stores the references as given, with no null checks, so any of them may be null.
     */
    public BriefBean(NowadaysData nowadaysData,
                     List<EveryDayData> everyDayDataList,
                     AirQualityNowData airQualityNowData,
                     com.weather.rainbow.model.sky.bean.GPSData GPSData,
                     RainfallData rainfallData) {
        this.nowadaysData = nowadaysData;
        this.everyDayDataList = everyDayDataList;
        this.airQualityNowData = airQualityNowData;
        this.GPSData = GPSData;
        this.rainfallData = rainfallData;
    }

    public AirQualityNowData getAirQualityNowData() {
        return airQualityNowData;
    }

    public List<EveryDayData> getEveryDayDataList() {
        return everyDayDataList;
    }

    public com.weather.rainbow.model.sky.bean.GPSData getGPSData() {
        return GPSData;
    }

    public NowadaysData getNowadaysData() {
        return nowadaysData;
    }

    /**
     * Returns true when the daily list is null or has no entries, so callers can skip the row
     * instead of reading days that are not there.
     */
    public boolean isUnSafety() {
        return getEveryDayDataList() == null || getEveryDayDataList().isEmpty();
    }

    public RainfallData getRainfallData() {
        return rainfallData;
    }
}
