/*
 * Hourly air-quality record that Gson fills from the keys named in each @SerializedName, with all
 * values kept as strings. Unlike the daily record, it can also be built directly through its
 * constructor and changed through setters. toString prints all five fields.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 每小时空气质量
 */
@Keep
public class AirQualityHourlyData {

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

    /**
     * Arguments come in the order aqi, category, fxDate, primary, level, which differs from the
     * field order above. A caller who passes level before primary swaps those two values.
     */
    public AirQualityHourlyData(String aqi, String category, String fxDate, String primary, String level) {
        this.aqi = aqi;
        this.category = category;
        this.fxDate = fxDate;
        this.primary = primary;
        this.level = level;
    }

    public String getAqi() {
        return aqi;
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

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFxDate(String fxDate) {
        this.fxDate = fxDate;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    @Override
    public String toString() {
        return "AqiHourlyData{" +
                "aqi='" + aqi + '\'' +
                ", category='" + category + '\'' +
                ", fxDate='" + fxDate + '\'' +
                ", primary='" + primary + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
