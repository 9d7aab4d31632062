/*
 * Describes one place: administrative names, id, coordinates and time-zone fields read by Gson,
 * plus flags for device location and error. Identity rests on getOnlyId, which maps every located
 * place to LOCATE_CITY_ID and uses id otherwise; equals and hashCode both use it. getCacheKey, by
 * contrast, returns the raw id. Java serialization and Gson both skip the transient fields
 * isFromNet and curChangeFrom.
 */
package com.weather.rainbow.model.sky.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 位置信息类
 */

@Keep
public class GPSData implements Serializable {

    /**
     * 唯一标记，在定位的情况下是“GaodeLocateCity”
     */
    public static final String LOCATE_CITY_ID = "GaodeLocateCity";

    @SerializedName("adm1")
    public String adm1;
    @SerializedName("adm2")
    public String adm2;
    @SerializedName("country")
    public String country;
    @SerializedName("fxLink")
    public String fxLink;
    @SerializedName("id")
    public String id;
    @SerializedName("isDst")
    public String isDst;
    @SerializedName("lat")
    public String lat;
    @SerializedName("lon")
    public String lon;
    @SerializedName("name")
    public String name;
    @SerializedName("rank")
    public String rank;
    @SerializedName("type")
    public String type;
    @SerializedName("tz")
    public String tz;
    @SerializedName("utcOffset")
    public String utcOffset;


    /**
     * Not annotated, so Gson maps it by its field name. When true, getOnlyId returns
     * LOCATE_CITY_ID, and getDisplayName prefers a non-empty gaodePoiName.
     */
    public boolean isLocate;

    /**
     * 定位得到的POI名称
     */
    public String gaodePoiName;

    public boolean error;

    public GPSData() {
        this(false);
    }

    public GPSData(boolean error) {
        this.error = error;
    }

    public String getAdm1() {
        return adm1;
    }

    public String getAdm2() {
        return adm2;
    }

    /**
     * 缓存使用的key
     */
    public String getCacheKey() {
        // Returns the raw id even when isLocate is true, so this key and getOnlyId can disagree.
        // Two located places with different ids are equal, yet they map to separate cache entries.
        return id;
    }

    public String getCountry() {
        return country;
    }

    public int getCurChangeFrom() {
        return curChangeFrom;
    }

    public void setCurChangeFrom(int curChangeFrom) {
        this.curChangeFrom = curChangeFrom;
    }

    // 获取界面上显示的名字
    public String getDisplayName() {
        // 如果是定位城市，那么名称查看高德,
        // 如果没有返回值，继续向下走

        if (isLocate && !TextUtils.isEmpty(gaodePoiName)) {
            return gaodePoiName;
        } else {
            // This fallback is also reached by a located place whose gaodePoiName is empty. name
            // is dereferenced here, so it must be non-null. With adm1 "P", adm2 "C" and name "D"
            // the result is "P C D"; when name equals adm2, the duplicate is dropped, giving "P
            // C".
            String adm2_final;
            if (name.equals(adm2)) {
                adm2_final = adm2;
            } else {
                adm2_final = adm2 + " " + name;
            }

            return adm1 + " " + adm2_final;
        }
    }

    public String getFxLink() {
        return fxLink;
    }

    public String getId() {
        return id;
    }

    public String getIsDst() {
        return isDst;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Puts longitude first, then latitude, joined by a comma: lon "116.4" and lat "39.9" give
     * "116.4,39.9".
     */
    public String getLocationDegree() {
        return lon + "," + lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    /**
     * 主键
     */
    public String getOnlyId() {
        if (isLocate) {
            // 定位城市
            return LOCATE_CITY_ID;
        } else {
            return getId();
        }
    }

    public String getRank() {
        return rank;
    }

    public String getType() {
        return type;
    }

    public String getTz() {
        return tz;
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getOnlyId());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Uses an exact class match rather than instanceof, so an instance of a subclass is never
        // equal to a plain GPSData.
        if (object == null || GPSData.class != object.getClass()) return false;

        GPSData newData = (GPSData) object;
        if (!Objects.equals(this.getOnlyId(), newData.getOnlyId())) return false;
        return true;
    }

    public boolean isError() {
        return error;
    }

    @Override
    public String toString() {
        return "LocationData{" +
                "adm1='" + adm1 + '\'' +
                ", adm2='" + adm2 + '\'' +
                ", country='" + country + '\'' +
                ", fxLink='" + fxLink + '\'' +
                ", id='" + id + '\'' +
                ", isDst='" + isDst + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", name='" + name + '\'' +
                ", rank='" + rank + '\'' +
                ", type='" + type + '\'' +
                ", tz='" + tz + '\'' +
                ", utcOffset='" + utcOffset + '\'' +
                ", isLocate=" + isLocate +
                ", gaodePoiName='" + gaodePoiName + '\'' +
                ", error=" + error +
                ", curChangeFrom=" + curChangeFrom +
                '}';
    }

    public boolean isFromNet() {
        return isFromNet;
    }

    public boolean isLocate() {
        return isLocate;
    }

    public void setLocate(boolean locate) {
        isLocate = locate;
    }

    public void setFromNet(boolean fromNet) {
        isFromNet = fromNet;
    }

    public void setGaodePoiName(String address) {
        gaodePoiName = address;
    }

    /**
     * Transient, so neither Java serialization nor Gson keeps it; after a round trip it reads
     * false.
     */
    public transient boolean isFromNet;

    /**
     * Also transient, so it resets to 0 after serialization or Gson parsing.
     */
    public transient int curChangeFrom;


}
