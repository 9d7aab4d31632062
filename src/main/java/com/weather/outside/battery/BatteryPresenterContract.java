/*
 * Presenter calls the battery fragment makes: refresh time, battery and weather, or dismiss.
 */
package com.weather.outside.battery;

import com.cq.weather.lib.mvp.Presenter;

public interface BatteryPresenterContract extends Presenter {
    void updateTime();
    void dismiss();
    void updateBattery();
    void refreshWeather();
}
