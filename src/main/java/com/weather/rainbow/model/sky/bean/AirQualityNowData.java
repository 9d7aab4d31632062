/*
 * Current air-quality reading: index, category, primary pollutant, publication time and six
 * pollutant concentrations, each kept as the raw string Gson reads from its key.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 实时空气质量
 */

@Keep
public class AirQualityNowData {

    @SerializedName("aqi")
    public String aqi;
    @SerializedName("category")
    public String category;
    @SerializedName("co")
    public String co;
    @SerializedName("no2")
    public String no2;
    @SerializedName("o3")
    public String o3;
    @SerializedName("pm10")
    public String pm10;
    @SerializedName("pm2p5")
    public String pm2p5;
    @SerializedName("primary")
    public String primary;
    @SerializedName("pubTime")
    public String pubTime;
    @SerializedName("so2")
    public String so2;
    public boolean isFromNet;

    public String getAqi() {
        return aqi;
    }

    public String getCategory() {
        return category;
    }

    public String getCo() {
        return co;
    }

    public String getNo2() {
        return no2;
    }

    public String getO3() {
        return o3;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm2p5() {
        return pm2p5;
    }

    public String getPrimary() {
        return primary;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getSo2() {
        return so2;
    }

    public boolean isFromNet() {
        return isFromNet;
    }

    public void setFromNet(boolean fromNet) {
        isFromNet = fromNet;
    }
}
