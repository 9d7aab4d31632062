/*
 * Carries the multi-day forecast row, a daily weather list plus an optional daily air quality
 * list, tagged with the DAYS item type.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.EveryDayData;

import java.util.List;

@Keep
public class DaysBean extends PredictionDataBean {



    @Override
    public int getItemType() {
        return DAYS;
    }

    public  List<AirQualityDailyData> airQualityDailyData;

    public List<AirQualityDailyData> getAirQualityDailyData() {
        return airQualityDailyData;
    }

    public List<EveryDayData> getEveryDayData() {
        return everyDayData;
    }

    public List<EveryDayData> everyDayData;

    public DaysBean(List<EveryDayData> everyDayData,List<AirQualityDailyData> airQualityDailyData) {
        this.everyDayData = everyDayData;
        this.airQualityDailyData = airQualityDailyData;
    }

    /**
     * Leaves airQualityDailyData null, so readers of getAirQualityDailyData must handle a missing
     * air quality list.
     */
    public DaysBean(List<EveryDayData> everyDayData) {
        this.everyDayData = everyDayData;
    }

}
