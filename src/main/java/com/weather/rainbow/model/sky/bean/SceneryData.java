/*
 * Pairs current conditions with a list of daily forecasts, read by Gson from nowScenery and
 * dailyScenery. Either one stays null when its key is missing from the JSON.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 风景
 */
@Keep
public class SceneryData {
    /**
     * 实时天气
     */
    @SerializedName("nowScenery")
    public NowadaysData nowScenery;

    /**
     * 每日天气预报
     */
    @SerializedName("dailyScenery")
    public List<EveryDayData> dailyScenery;

    public List<EveryDayData> getDailyScenery() {
        return dailyScenery;
    }

    public NowadaysData getNowScenery() {
        return nowScenery;
    }

    @Override
    public String toString() {
        return "ScenicData{" + "nowScenery=" + nowScenery + ", dailyScenery=" + dailyScenery + '}';
    }
}
