/*
 * Builds the preview screen data by zipping a scenery request for gpsData2 with the SkyData for
 * the location passed to init. The constructor sets that location to CityManager's locate city.
 * Because the two locations are set separately, the scenery and sky parts can come from different
 * cities.
 */
package com.weather.api.weather.api.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.api.weather.api.bean.PreviewUIBean;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.request.GPSRequest;
import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.RainfallData;
import com.weather.rainbow.model.sky.bean.SceneryData;
import com.weather.rainbow.model.sky.cache.CityManager;

import java.util.List;

import io.reactivex.Observable;

public class PreviewModel extends WeatherModel {
    public GPSData gpsData2;

    public PreviewModel() {
        init(CityManager.getInstance().getLocateCity());
    }

    public void setGpsData(GPSData gpsData) {
        this.gpsData2 = gpsData;
    }

    public Observable<PreviewUIBean> getPreviewUI() {
        // zip emits once both sources have emitted and pairs their items in order. An error from
        // either source ends the result.
        return Observable.zip(getSceneryData(), getSkyData(), (sceneryData, data) -> {
            List<AirQualityDailyData> aqiDaily = data.getAqiDaily();
            AirQualityNowData aqiNow = data.getAqiNow();
            RainfallData rainfall = data.getRainfall();
            PreviewUIBean bean = new PreviewUIBean();
            bean.sceneryData = sceneryData;
            bean.airQualityDailyDataList = aqiDaily;
            bean.airQualityNowData = aqiNow;
            bean.rainfallData = rainfall;
            return bean;
        });
    }

    /* 获取风景照天气信息 */
    public final Observable<SceneryData> getSceneryData() {
        // gpsData2 must be set through setGpsData before this call, because its id is read
        // immediately when the request is built.
        return RxOk.postJson(ApiUrls.SCENERY)
                .add("request", new GPSRequest(gpsData2.getId()))
                .asParser(LeleApiResultParser.create(SceneryData.class));
    }

}
