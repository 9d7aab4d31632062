/*
 * Gson-mapped holder for the "hotCities" JSON array of GPSData; @Keep stops shrinking from
 * renaming it.
 */
package com.weather.rainbow.town.add.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

@Keep
public class HotTownBean {
    @SerializedName("hotCities")
    public List<GPSData> hotCities;

    public List<GPSData> getHotCities() {
        return hotCities;
    }

}
