package com.weather.rainbow.model.sky.bean;

/**
 * One hour of the air-quality hour list: the hour of day and its AQI.
 */
public class AirQualityHourInnerData {

    public final String time;
    public final int value;

    public AirQualityHourInnerData(String time, int value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
