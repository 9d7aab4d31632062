/*
 * Data holder for the home screen, built by HomeUIMapper from one SkyData plus the location it was
 * requested for. All fields except GPSData and airQualityNowData are view beans derived from that
 * same SkyData.
 */
package com.weather.api.weather.api.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.bean.DaysBean;
import com.weather.rainbow.main.home.data.bean.HeadBean;
import com.weather.rainbow.main.home.data.bean.HourBean;
import com.weather.rainbow.main.home.data.bean.LifeIndexBean;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;

@Keep
public class HomeUIBean {
    public GPSData GPSData;
    public BriefBean briefBean;
    public HourBean hourBean;
    public LifeIndexBean lifeIndexBean;
    public DaysBean daysBean;
    public HeadBean headBean;
    public AirQualityNowData airQualityNowData;
}
