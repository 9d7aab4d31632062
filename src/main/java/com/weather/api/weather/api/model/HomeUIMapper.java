/*
 * Converts one SkyData into a HomeUIBean. It first logs each part as JSON, then builds the brief,
 * hourly, life-index, daily and alert beans from those parts. The GPSData given at construction is
 * attached to the result and also passed to the brief and life-index beans. Sunrise and sunset for
 * the hourly bean come from the first daily entry.
 */
package com.weather.api.weather.api.model;

import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.weather.api.weather.api.bean.HomeUIBean;
import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.bean.DaysBean;
import com.weather.rainbow.main.home.data.bean.HeadBean;
import com.weather.rainbow.main.home.data.bean.HourBean;
import com.weather.rainbow.main.home.data.bean.LifeIndexBean;
import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.RainfallData;
import com.weather.rainbow.model.sky.bean.SkyData;

import java.util.List;

import io.reactivex.functions.Function;

public class HomeUIMapper implements Function<SkyData, HomeUIBean> {
    public GPSData gpsData;

    public HomeUIMapper(GPSData gpsData) {
        this.gpsData = gpsData;
    }

    @Override
    public HomeUIBean apply(SkyData data) throws Exception {
        // daily must be non-null, because isEmpty is called on it below without a check.
        List<EveryDayData> daily = data.getDaily();
        XLog.d("十五日天气:" + XJson.toJson(daily));
        List hourly = data.getHourly();
        XLog.d("24小时天气情况:" + XJson.toJson(hourly));
        List cautionData = data.getCautionData();
        XLog.d("预警信息:" + XJson.toJson(cautionData));
        List wnl = data.getWnl();
        XLog.d("日历:" + XJson.toJson(wnl));
        List indexDaily = data.getIndexDaily();
        XLog.d("生活指数:" + XJson.toJson(indexDaily));
        List<AirQualityDailyData> aqiDaily = data.getAqiDaily();
        XLog.d("空气质量15天:" + XJson.toJson(aqiDaily));
        AirQualityNowData aqiNow = data.getAqiNow();
        XLog.d("当前空气质量:" + XJson.toJson(aqiNow));
        NowadaysData now = data.getNow();
        XLog.d("当前信息:" + XJson.toJson(now));
        RainfallData rainfall = data.getRainfall();
        XLog.d("分钟降雨:" + XJson.toJson(rainfall));
        // With an empty daily list both values stay null and HourBean is built without sun times.
        // Otherwise the first entry's times are used.
        String sunrise = null;
        String sunset = null;
        if (!daily.isEmpty()) {
            sunrise = daily.get(0).getSunrise();
            sunset = daily.get(0).getSunset();
        }
        HomeUIBean bean = new HomeUIBean();
        bean.GPSData = gpsData;
        // briefBean reads bean.GPSData, which was just set from gpsData, so it receives the same
        // object as lifeIndexBean.
        bean.briefBean = new BriefBean(now, daily, aqiNow, bean.GPSData, rainfall);
        bean.hourBean = new HourBean(hourly, sunrise, sunset, now);
        bean.lifeIndexBean = new LifeIndexBean(wnl, indexDaily, gpsData, daily);
        bean.daysBean = new DaysBean(daily, aqiDaily);
        bean.headBean = new HeadBean(cautionData);
        bean.airQualityNowData = aqiNow;
        return bean;
    }
}
