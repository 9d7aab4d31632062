/*
 * Root of a weather response as Gson reads it: current conditions, hourly and daily forecasts, air
 * quality at three granularities, indices, station data, calendar entries, warnings and
 * minute-level rainfall. Date lookups scan a list for an exact string match and return the first
 * hit or null. Some getters substitute empty objects for absent data, and setFromNet pushes its
 * flag down to aqiNow.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气的bean类
 */
@Keep
public class SkyData {

    @SerializedName("code")
    public String code;

    @SerializedName("fxLink")
    public String fxLink;

    /**
     * The JSON key "refer" maps to the field named consult.
     */
    @SerializedName("refer")
    public Consult consult;

    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("now")
    public NowadaysData now;

    @SerializedName("daily")
    public List<EveryDayData> daily;

    @SerializedName("hourly")
    public List<HoursData> hourly;

    /**
     * 实时空气质量
     */
    @SerializedName("aqiNow")
    public AirQualityNowData aqiNow;

    /**
     * 每日空气质量
     */
    @SerializedName("aqiDaily")
    public List<AirQualityDailyData> aqiDaily;

    /**
     * 每小时空气质量
     */
    @SerializedName("aqiHourly")
    public List<AirQualityHourlyData> aqiHourly;

    @SerializedName("indexDaily")
    public List<ExponentData> indexDaily;

    /**
     * 监测站数据
     */
    @SerializedName("aqiStation")
    public List<AirQualityStationData> aqiStation;

    /**
     * 老黄历数据
     */
    @SerializedName("wnl")
    public List<WallCalendarData> wnl;

    /**
     * 天气预警
     */
    public List<CautionData> cautionData;

    /**
     * 分钟级降水数据
     */
    public RainfallData minuteRainfall;

    public List<AirQualityDailyData> getAqiDaily() {
        return aqiDaily;
    }

    /**
     * 通过日期查找空气质量数据
     */
    public AirQualityDailyData getAqiDailyByDate(String fxDate) {
        // Returns null when either the date or the list is null. Matching is exact string
        // equality, so a differently formatted date is not found, and when dates repeat, the first
        // record in list order wins.
        if (fxDate == null || aqiDaily == null) return null;

        for (AirQualityDailyData aqi : aqiDaily) {
            if (fxDate.equals(aqi.getFxDate())) {
                return aqi;
            }
        }
        return null;
    }



    public List<AirQualityHourlyData> getAqiHourly() {
        return aqiHourly;
    }

    public AirQualityNowData getAqiNow() {
        return aqiNow;
    }

    public List<AirQualityStationData> getAqiStation() {
        return aqiStation;
    }

    public List<CautionData> getCautionData() {
        return cautionData;
    }

    public String getCode() {
        return code;
    }

    public Consult getConsult() {
        return consult;
    }

    public List<EveryDayData> getDaily() {
        return daily;
    }

    public String getFxLink() {
        return fxLink;
    }

    public List<HoursData> getHourly() {
        return hourly;
    }

    public List<ExponentData> getIndexDaily() {
        return indexDaily;
    }

    public NowadaysData getNow() {
        return now;
    }

    public RainfallData getRainfall() {
        // A missing minuteRainfall yields a new empty RainfallData on each call. It is not stored,
        // so changes to the returned object are lost.
        if (minuteRainfall == null) {
            return new RainfallData();
        }

        return minuteRainfall;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<WallCalendarData> getWnl() {
        // Same pattern: a fresh empty list is returned while wnl stays null, so adding to it does
        // not change this object.
        if (wnl == null) return new ArrayList<>();
        return wnl;
    }

    /**
     * 获取某一天的黄历数据
     */
    public WallCalendarData getWnlByDate(final String fxDate) {
        // A null date, a null list and an empty list all return null. Otherwise the result is the
        // first entry whose getDate equals fxDate exactly.
        if (fxDate == null) return null;
        if (wnl == null || wnl.isEmpty()) {
            return null;
        }
        for (WallCalendarData cld : wnl) {
            if (fxDate.equals(cld.getDate())) {
                return cld;
            }
        }
        return null;
    }

    public boolean isFromNet() {
        return isFromNet;
    }

    public void setCautionData(List<CautionData> cautionData) {
        this.cautionData = cautionData;
    }

    public void setFromNet(boolean fromNet) {
        isFromNet = fromNet;

        // Only aqiNow receives the flag; other nested objects are left untouched.
        if (aqiNow != null) {
            aqiNow.setFromNet(fromNet);
        }
    }

    /**
     * Transient, so Gson and Java serialization skip it; a freshly parsed object reads false until
     * setFromNet runs.
     */
    public transient boolean isFromNet = false;

    @Override
    public String toString() {
        return "WeatherData{" + "code='" + code + '\'' + ", fxLink='" + fxLink + '\'' + ", refer=" + consult + ", updateTime='" + updateTime + '\'' + ", now=" + now + ", daily=" + daily + ", hourly=" + hourly + ", aqiNow=" + aqiNow + ", aqiDaily=" + aqiDaily + ", aqiHourly=" + aqiHourly + ", indexDaily=" + indexDaily + ", aqiStation=" + aqiStation + ", wnl=" + wnl + ", warningData=" + cautionData + '}';
    }
}
