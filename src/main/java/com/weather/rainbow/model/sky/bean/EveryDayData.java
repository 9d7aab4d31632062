/*
 * One forecast day as Gson reads it: day and night text and icons, temperatures, wind, sun and
 * moon times, humidity, pressure and more, each kept as a string. A few getters derive values:
 * getFxDateTimestamp turns the date into epoch milliseconds, and getUvIndex parses the index to an
 * int. The air-quality fields and the chart list have setters, so they can be attached after
 * parsing.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.cq.weather.lib.utils.DateFormatUtils;
import com.google.gson.annotations.SerializedName;
import com.weather.rainbow.main.home.view.base.WeatherDayChartView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 天气-每日
 */
@Keep
public class EveryDayData {

    /**
     * Mapped from "aqi" but also writable through setAqi. A matching daily air-quality record can
     * be found with SkyData.getAqiDailyByDate using this day's fxDate string.
     */
    @SerializedName("aqi")
    public String aqi;
    @SerializedName("category")
    public String category;
    @SerializedName("cloud")
    public String cloud;
    /**
     * Expected in yyyy-MM-dd form, because getFxDateTimestamp parses it with that pattern.
     */
    @SerializedName("fxDate")
    public String fxDate;
    @SerializedName("humidity")
    public String humidity;
    @SerializedName("iconDay")
    public String iconDay;
    @SerializedName("iconNight")
    public String iconNight;
    @SerializedName("moonPhase")
    public String moonPhase;
    @SerializedName("moonrise")
    public String moonrise;
    @SerializedName("moonset")
    public String moonset;
    @SerializedName("precip")
    public String precip;
    @SerializedName("pressure")
    public String pressure;
    @SerializedName("sunrise")
    public String sunrise;
    @SerializedName("sunset")
    public String sunset;
    @SerializedName("tempMax")
    public String tempMax;
    @SerializedName("tempMin")
    public String tempMin;
    @SerializedName("textDay")
    public String textDay;
    @SerializedName("textNight")
    public String textNight;
    @SerializedName("uvIndex")
    public String uvIndex;
    @SerializedName("vis")
    public String vis;
    @SerializedName("wind360Day")
    public String wind360Day;
    @SerializedName("wind360Night")
    public String wind360Night;
    @SerializedName("windDirDay")
    public String windDirDay;
    @SerializedName("windDirNight")
    public String windDirNight;
    @SerializedName("windScaleDay")
    public String windScaleDay;
    @SerializedName("windScaleNight")
    public String windScaleNight;

    public String sketch;
    @SerializedName("windSpeedDay")
    public String windSpeedDay;
    @SerializedName("windSpeedNight")
    public String windSpeedNight;

    public String getAqi() {
        return aqi;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Neither transient nor annotated, so Gson would also map it under "chartList". Otherwise it
     * stays null until setChartList is called.
     */
    public ArrayList<WeatherDayChartView.DayChartData> chartList;


    public ArrayList<WeatherDayChartView.DayChartData> getChartList() {
        return chartList;
    }


    public void setChartList(ArrayList<WeatherDayChartView.DayChartData> chartList) {
        this.chartList = chartList;

    }


    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCloud() {
        return cloud;
    }

    public String getFxDate() {
        return fxDate;
    }


    /**
     * Parses fxDate with the yyyy-MM-dd pattern and returns the date's epoch milliseconds. A
     * ParseException (its stack trace is printed) and a null parse result both return 0.
     */
    public long getFxDateTimestamp() {
        try {
            Date date = DateFormatUtils.getDateFormat("yyyy-MM-dd").parse(fxDate);
            if (date == null) return 0;
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    public String getHumidity() {
        return humidity;
    }

    public String getIconDay() {
        return iconDay;
    }

    public String getIconNight() {
        return iconNight;
    }

    public String getMoonPhase() {
        return moonPhase;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public String getPrecip() {
        return precip;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSketch() {
        return sketch;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getTextDay() {
        return textDay;
    }

    public String getTextNight() {
        return textNight;
    }

    /**
     * uvIndex must be a decimal integer string such as "7". Integer.parseInt throws
     * NumberFormatException otherwise, even for "7.5", and no other getter exposes the raw string.
     */
    public int getUvIndex() {
        return Integer.parseInt(uvIndex);
    }

    public String getVis() {
        return vis;
    }

    public String getWind360Day() {
        return wind360Day;
    }

    public String getWind360Night() {
        return wind360Night;
    }

    public String getWindDirDay() {
        return windDirDay;
    }

    public String getWindDirNight() {
        return windDirNight;
    }

    public String getWindScaleDay() {
        return windScaleDay;
    }

    public String getWindScaleNight() {
        return windScaleNight;
    }

    public String getWindSpeedDay() {
        return windSpeedDay;
    }

    public String getWindSpeedNight() {
        return windSpeedNight;
    }
}
