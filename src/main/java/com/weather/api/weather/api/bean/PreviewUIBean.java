/*
 * Data holder for the preview screen, as assembled by PreviewModel. It combines a scenery response
 * with the current AQI, the daily AQI list and the minute rainfall, all taken from one SkyData.
 */
package com.weather.api.weather.api.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.RainfallData;
import com.weather.rainbow.model.sky.bean.SceneryData;

import java.util.List;

@Keep
public class PreviewUIBean {
    public SceneryData sceneryData;
    public AirQualityNowData airQualityNowData;
    public List<AirQualityDailyData> airQualityDailyDataList;
    public RainfallData rainfallData;
}
