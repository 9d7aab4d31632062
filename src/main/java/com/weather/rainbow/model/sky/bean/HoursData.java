/*
 * Gson data of one forecast hour, with every field kept as the string the server sends. Unlike the
 * other beans here, it has setters, so code can fill or change a row itself and not only through
 * Gson. The fields are plain public strings with no checks, so any of them may be null when a key
 * is missing from the JSON.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 逐小时天气; fxTime is "yyyy-MM-dd'T'HH:mm" from the server, or "现在" for the row made from now.
 */
@Keep
public class HoursData {

    @SerializedName("fxTime")
    public String fxTime;

    @SerializedName("temp")
    public String temp;

    @SerializedName("icon")
    public String icon;

    @SerializedName("text")
    public String text;

    @SerializedName("windDir")
    public String windDir;

    @SerializedName("windScale")
    public String windScale;

    /**
     * Not always a date: code that parses this value must handle the non-date label as well.
     */
    public String getFxTime() {
        return fxTime;
    }

    public void setFxTime(String fxTime) {
        this.fxTime = fxTime;
    }

    /**
     * A string such as "25", so callers must convert it before doing arithmetic.
     */
    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getWindScale() {
        return windScale;
    }

    public void setWindScale(String windScale) {
        this.windScale = windScale;
    }
}
