/*
 * Holds the real-time weather as Gson reads it from JSON: each field takes the key named in its
 * @SerializedName, every value stays a string, and the getters hand the fields back unchanged.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 实时天气
 */
@Keep
public class NowadaysData {

    @SerializedName("temp")
    public String temp;

    @SerializedName("feelsLike")
    public String feelsLike;

    @SerializedName("icon")
    public String icon;

    @SerializedName("text")
    public String text;

    @SerializedName("windDir")
    public String windDir;

    /**
     * Kept as text like the other fields, so any turning into a number is left to whoever reads
     * it.
     */
    @SerializedName("windScale")
    public String windScale;

    @SerializedName("humidity")
    public String humidity;

    public String getTemp() {
        return temp;
    }

    public String getFeelsLike() {
        return feelsLike;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindScale() {
        return windScale;
    }

    public String getHumidity() {
        return humidity;
    }
}
