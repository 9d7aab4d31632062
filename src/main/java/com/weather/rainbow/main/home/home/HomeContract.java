package com.weather.rainbow.main.home.home;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

/**
 * Home screen contract. Its View is the one the top-level file HomeContract$View declares (that
 * file has the same binary name as this nested type, so it stays out of the build).
 */
public interface HomeContract {

    interface View extends BaseView<HomePresenterContract> {

        //隐藏进度
        void hideProgress();

        //空数据
        void showEmptyState();

        //更新列表
        void showGpsList(List<GPSData> gpsData, String windSpeed);

        void showLocationAdded(GPSData gpsData);

        void showLocationSelected(GPSData gpsData);
    }
}
