/*
 * Holds the license and source string lists that Gson reads for SkyData's "refer" key.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 天气数据来源
 */

@Keep
public class Consult {

    @SerializedName("license")
    public List<String> license;
    @SerializedName("sources")
    public List<String> sources;


}
