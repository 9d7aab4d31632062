/*
 * Gson maps the "warning" JSON array into the cautions list, which stays null when that key is
 * absent.
 */
package com.weather.rainbow.model.sky.bean.wrap;

import com.google.gson.annotations.SerializedName;
import com.weather.rainbow.model.sky.bean.CautionData;

import java.util.List;

public class CautionWrapper {
    @SerializedName("warning")
    public List<CautionData> cautions;

    public List<CautionData> getCautions() {
        return cautions;
    }
}
