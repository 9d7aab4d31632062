/*
 * Home-screen model. It maps the repository's SkyData through HomeUIMapper, and separately exposes
 * only the current conditions, with debug logging of each value and of errors.
 */
package com.weather.api.weather.api.model;

import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.weather.api.weather.api.bean.HomeUIBean;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.SkyData;

import io.reactivex.Observable;

public class HomeModel extends WeatherModel {
    public Observable<HomeUIBean> getHomeUI() {
        // The mapper captures gpsData as it is when getHomeUI is called, so a later init does not
        // change the location stored in already-built beans.
        return getSkyData().map(new HomeUIMapper(gpsData));
    }

    public Observable<NowadaysData> loadNowadays() {
        return getSkyData()
                .map(SkyData::getNow)
                .doOnNext(data -> XLog.d("当前信息" + ":" + XJson.toJson(data)))
                .doOnError(e -> XLog.e("当前信息 失败:", e));
    }
}
