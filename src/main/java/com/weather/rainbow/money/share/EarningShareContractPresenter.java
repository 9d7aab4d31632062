/*
 * These are the actions the share screen asks of its presenter: load weather, load air quality and
 * report a share.
 */
package com.weather.rainbow.money.share;

import com.cq.weather.lib.mvp.Presenter;

public interface EarningShareContractPresenter extends Presenter {
    void loadWeather();
    void reportShareTask();

    void loadAirQuality();
}
