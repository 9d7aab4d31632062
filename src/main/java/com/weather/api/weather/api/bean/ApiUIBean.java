/*
 * Data holder for the air-quality screen, filled by ApiModel from one SkyData. aqiLevel is the
 * current AQI string parsed to a float.
 */
package com.weather.api.weather.api.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.main.air.bean.AirQualityBean;

@Keep
public class ApiUIBean {
    public boolean isFromNet;
    public AirQualityBean.Now detail;
    public AirQualityBean.NowWithText header;
    public AirQualityBean.HourlyList hourly;
    public AirQualityBean.Exponents suggestion;
    public AirQualityBean.DailyList day15;
    public AirQualityBean.Stations realTime;
    public float aqiLevel;

}
