/*
 * Gson maps the hotCitiesSearch JSON array into a list of GPSData, and @Keep keeps the shrinker
 * from removing or renaming the class.
 */
package com.weather.rainbow.model.sky.bean.wrap;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

@Keep
public class SearchResult {
    @SerializedName("hotCitiesSearch")
    public List<GPSData> hotCitiesSearch;

    public List<GPSData> getHotCitiesSearch() {
        return hotCitiesSearch;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "hotCitiesSearch=" + hotCitiesSearch +
                '}';
    }
}
