/*
 * Daily air-quality record mapped by Gson, with every value kept as a string. SkyData finds
 * entries by an exact fxDate match.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 每日空气质量
 */
@Keep
public class AirQualityDailyData {

    @SerializedName("aqi")
    public String aqi;

    @SerializedName("category")
    public String category;

    @SerializedName("fxDate")
    public String fxDate;

    @SerializedName("level")
    public String level;

    @SerializedName("primary")
    public String primary;

    public String getAqi() {
        return aqi;
    }

    /**
     * aqi must hold a numeric string: "85" gives 85.0f. Float.parseFloat throws
     * NumberFormatException for non-numeric text and NullPointerException when aqi is null.
     */
    public float getAqiF() {
        return Float.parseFloat(aqi);
    }


    public String getCategory() {
        return category;
    }

    public String getFxDate() {
        return fxDate;
    }

    public String getLevel() {
        return level;
    }

    public String getPrimary() {
        return primary;
    }
}
