/*
 * These are the callbacks the presenter uses to push data to the screen: current weather together
 * with the city it was loaded for, and current air quality.
 */
package com.weather.rainbow.money.share;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;

public interface EarningShareContract$View extends BaseView<EarningShareContractPresenter>{
    void showNowadays(NowadaysData now, GPSData gps);

    void showAirQuality(AirQualityNowData airAuality);
}
