/*
 * Gson-mapped holder for the "hotCitiesPoiSearch" JSON array of GPSData; the field stays null when
 * that key is absent.
 */
package com.weather.rainbow.town.add.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

/**
 * 描述：城市选择热门城市数据类
 */
@Keep
public class PoiTownBean {
    @SerializedName("hotCitiesPoiSearch")
    public List<GPSData> hotCitiesPoiSearch;

    public List<GPSData> getHotCitiesPoiSearch() {
        return hotCitiesPoiSearch;
    }

}
