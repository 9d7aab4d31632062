/*
 * Builds the view items for one day of the daily forecast from a SkyData, choosing the day by its
 * index in the daily list. If that day is today, the AQI comes from the current reading; for any
 * other day it comes from the daily AQI entry matched by date.
 */
package com.weather.api.weather.api.bean;

import android.text.format.DateUtils;

import androidx.annotation.Keep;

import com.weather.rainbow.main.fifteen.one.bean.OneDayItem;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.SkyData;

@Keep
public class OneDayUIBean {
    public OneDayItem.OverallItem overal;
    public OneDayItem.DetailItem detail;
    public OneDayItem.HourlyItem hourly;
    public OneDayItem.CalendarItem calendar;
    public OneDayItem.AqiItem aqi;

    /**
     * dayIndex must be a valid index into data.getDaily(), or get throws
     * IndexOutOfBoundsException. data.getNow() must be non-null because the detail item reads its
     * feels-like value.
     */
    public OneDayUIBean(int dayIndex, SkyData data) {
        EveryDayData fifteen = data.getDaily().get(dayIndex);

        String aqiStr = null;
        if (DateUtils.isToday(fifteen.getFxDateTimestamp())) {
            AirQualityNowData aqiNow = data.getAqiNow();
            if (aqiNow != null)
                aqiStr = aqiNow.getAqi();
        } else {
            AirQualityDailyData aqiDaily = data.getAqiDailyByDate(fifteen.getFxDate());
            if (aqiDaily != null)
                aqiStr = aqiDaily.getAqi();
        }
        overal = new OneDayItem.OverallItem(fifteen, aqiStr, HomeUtilsKt.showUpdateTime(data.getUpdateTime()));
        detail = new OneDayItem.DetailItem(data.getDaily().get(dayIndex), data.getNow().getFeelsLike());
        hourly = new OneDayItem.HourlyItem(data.getHourly(), fifteen.getSunrise(), fifteen.getSunset());
        calendar = new OneDayItem.CalendarItem(data.getWnlByDate(data.getDaily().get(dayIndex).getFxDate()));
        // The aqi item repeats the AQI lookup in reverse order. It takes the daily value first,
        // then overwrites it with the current value when the day is today, so it gives the same
        // result as the lookup above.
        EveryDayData every = data.getDaily().get(dayIndex);
        AirQualityDailyData aqiDaily = data.getAqiDailyByDate(every.getFxDate());
        aqiStr = aqiDaily != null ? aqiDaily.getAqi() : null;
        if (DateUtils.isToday(every.getFxDateTimestamp())) {
            AirQualityNowData aqiNow = data.getAqiNow();
            aqiStr = aqiNow != null ? aqiNow.getAqi() : null;
        }
        // The flag is true only for the first day in the list.
        aqi = new OneDayItem.AqiItem(aqiStr, dayIndex == 0);
    }
}
