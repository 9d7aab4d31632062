/*
 * Gson data of one monitoring station: its name and its AQI, kept as the string the server sends,
 * so callers must convert it before comparing numbers.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 空气质量监测站
 */
@Keep
public class AirQualityStationData {

    @SerializedName("name")
    public String name;

    @SerializedName("aqi")
    public String aqi;

    public String getName() {
        return name;
    }

    public String getAqi() {
        return aqi;
    }
}
