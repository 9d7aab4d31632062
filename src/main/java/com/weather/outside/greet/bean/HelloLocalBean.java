/*
 * Plain data holder for one city's greeting card: display strings plus two int fields, with no
 * logic; @Keep preserves it under code shrinking.
 */
package com.weather.outside.greet.bean;

import androidx.annotation.Keep;

@Keep
public class HelloLocalBean {
    public String cityName;
    public String dateDesc;
    public int background;
    public String temp;      //温度
    public String tempDesc; //温度描述
    public String windDesc; //风描述
    public String aqiDesc;  //空气描述
    public int aqiResId;    //空气描述表情
}
