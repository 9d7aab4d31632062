package com.weather.rainbow.model.sky.bean;

/**
 * One pollutant of the current air quality: its name, the short label shown and its value.
 */
public class AirQualityData {

    public final String name;
    public final String desc;
    public final float value;

    public AirQualityData(String name, String desc, float value) {
        this.name = name;
        this.desc = desc;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Float getValue() {
        return value;
    }
}
