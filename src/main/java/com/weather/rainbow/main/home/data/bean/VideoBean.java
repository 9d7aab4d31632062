/*
 * Gson model for a weather video entry: each SerializedName annotation binds a field to the JSON
 * key of the same name, and the getters and toString only read those fields.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoBean {
    @SerializedName("originName") public String originName;
    @SerializedName("brandLogo") public String brandLogo;
    @SerializedName("weatherVideo") public String weatherVideo;


    public String getBrandLogo() {
        return brandLogo;
    }

    public String getOriginName() {
        return originName;
    }

    public String getWeatherVideo() {
        return weatherVideo;
    }

    @Override
    public String toString() {
        return "VideoBean{" +
                "originName='" + originName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", weatherVideo='" + weatherVideo + '\'' +
                '}';
    }
}
