/*
 * Stands for an ad row whose item type is whatever code the constructor receives, unchecked
 * against the constants in PredictionDataBean.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

@Keep
public class PredictionAdBean extends PredictionDataBean {
    public int adType;
    @Override
    public int getItemType() {
        return adType;
    }
    public PredictionAdBean(int adType){
        this.adType = adType;
    }

}
