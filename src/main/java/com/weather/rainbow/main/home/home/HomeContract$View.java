/*
 * Declares the screen callbacks a HomePresenterContract drives: hiding progress, showing the empty
 * state, listing GPS locations with a wind speed string, and reporting a location added or
 * selected.
 */
package com.weather.rainbow.main.home.home;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

public interface HomeContract$View extends BaseView<HomePresenterContract> {

    //隐藏进度
    void hideProgress();

    //空数据
    void showEmptyState();

    //更新列表
    void showGpsList(List<GPSData> gpsData, String windSpeed);

    void showLocationAdded(GPSData gpsData);

    void showLocationSelected(GPSData gpsData);
}
