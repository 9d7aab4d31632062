/*
 * Loader for the detail screen that exposes parts of one location's SkyData as separate streams:
 * air quality, current weather and the calendar list. Each method maps its own call to getSkyData,
 * so every stream gets each item the fetcher emits.
 */
package com.weather.rainbow.model.sky;

import androidx.fragment.app.FragmentActivity;

import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;

import io.reactivex.Observable;

import java.util.List;

public class SkyDetailLoader extends BaseSkyLoader<SkyDetailLoader> {
    public SkyDetailLoader(FragmentActivity activity, GPSData gpsData) {
        super(activity, gpsData);
    }

    public static SkyDetailLoader create(FragmentActivity activity, GPSData gpsData) {
        return WeatherRepository.getIndexStore(activity, gpsData);
    }

    public Observable<AirQualityNowData> loadAqi() {
        // Items without air-quality data are dropped before mapping, because an RxJava 2 map may
        // not return null.
        return getSkyData().filter(it -> it.getAqiNow() != null).map(SkyData::getAqiNow);
    }

    public Observable<NowadaysData> loadNow() {
        // Errors are logged and passed on, and each current-weather item is logged as JSON.
        return getSkyData().map(SkyData::getNow)
                .doOnError(it -> XLog.e("Now", it))
                .doOnNext((it) -> XLog.d("Now " + XJson.toJson(it)));
    }

    public Observable<List<WallCalendarData>> loadCalendar() {
        return getSkyData().map(SkyData::getWnl);
    }

}
