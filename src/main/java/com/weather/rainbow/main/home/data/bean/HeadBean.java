/*
 * Holds the header row of the forecast list, a list of weather alert entries plus a mutable pager
 * position, reported under the HEAD item type.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.CautionData;

import java.util.List;

@Keep
public class HeadBean extends PredictionDataBean {

    @Override
    public int getItemType() {
        return HEAD;
    }

    public List<CautionData> cautionData;

    /**
     * Starts at 0, and the setter stores any value without checking it against the size of
     * cautionData.
     */
    public int viewPagerPos;

    public List<CautionData> getCautionData() {
        return cautionData;
    }

    public void setCautionData(List<CautionData> cautionData) {
        this.cautionData = cautionData;
    }

    public HeadBean(List<CautionData> cautionData) {
        this.cautionData = cautionData;
    }

    public int getViewPagerPos() {
        return viewPagerPos;
    }

    public void setViewPagerPos(int viewPagerPos) {
        this.viewPagerPos = viewPagerPos;
    }
}
