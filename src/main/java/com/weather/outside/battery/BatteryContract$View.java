/*
 * Declares what the battery presenter can display: the time, the date, the battery level and
 * charging state, current weather, and a no-location state.
 */
package com.weather.outside.battery;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.model.sky.bean.NowadaysData;

public interface BatteryContract$View extends BaseView<BatteryPresenterContract> {
    void showTime(String text);
    void showDate(String date);
    void showBattery(float percent, boolean isCharging);
    void showNowadays(NowadaysData nowadaysData);
    void showNoLocation();
}
