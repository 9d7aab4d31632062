/*
 * Holds a precipitation summary; SkyData.getRainfall substitutes a blank instance.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

/**
 * 降水量数据
 */
@Keep
public class RainfallData {
    /**
     * 降水描述
     */
    public String summary;

    public String getSummary() {
        return summary;
    }
}
