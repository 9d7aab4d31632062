/*
 * Turns each SkyData emitted by the location's repository into an ApiUIBean for the air-quality
 * screen. It wraps the AQI, hourly, daily, index and station data in AirQualityBean types.
 */
package com.weather.api.weather.api.model;

import com.weather.api.weather.api.bean.ApiUIBean;
import com.weather.rainbow.main.air.bean.AirQualityBean;

import io.reactivex.Observable;

public class ApiModel extends WeatherModel {

    public Observable<ApiUIBean> getApiUIBean() {
        return getSkyData().map(data -> {
            ApiUIBean bean = new ApiUIBean();
            bean.isFromNet = data.isFromNet();
            bean.header = new AirQualityBean.NowWithText(data.getAqiNow(), data.getUpdateTime());
            bean.detail = new AirQualityBean.Now(data.getAqiNow());
            bean.hourly = new AirQualityBean.HourlyList(data.getAqiHourly());
            bean.suggestion = new AirQualityBean.Exponents(data.getIndexDaily());
            bean.day15 = new AirQualityBean.DailyList(data.getAqiDaily());
            bean.realTime = new AirQualityBean.Stations(data.getAqiStation());
            // parseFloat throws on a null or non-numeric AQI string, and a throw inside map ends
            // the stream with onError. For example, "57" gives 57.0f.
            bean.aqiLevel = Float.parseFloat(data.getAqiNow().getAqi());
            return bean;
        });
    }
}
