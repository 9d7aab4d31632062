/*
 * Plain holder of four public strings; @Keep keeps its fields through shrinking.
 */
package com.weather.outside.clock.bean;

import androidx.annotation.Keep;

@Keep
public class ClockLocalBean {
    public String dateNong;
    public String suiteDesc;
    public String avoidDesc;
    public String lunarYear;
}
