/*
 * Lists the operations the home screen's view can ask of its presenter: loading data, locating,
 * saving the chosen city and opening related pages. HomeFragmentPresenter implements all of them.
 */
package com.weather.rainbow.main.home.home;

import androidx.annotation.Nullable;

import com.cq.weather.lib.mvp.Presenter;
import com.weather.rainbow.gps.GpsCallback;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

public interface HomePresenterContract extends Presenter {


    /**
     * 加载数据：默认城市变量
     */
    void loadHomeData();

    /**
     * 肺炎专题
     */
    void openWebPage(String pagePath);

    /**
     * 跳转预警专题
     */
    void openWarningPage(@Nullable List<CautionData> cautionDatas,String cityName);

    /**
     * 更新网络位置数据
     */
    void saveLocation(GPSData gpsData);

    /**
     * 刷新并检查定位权限
     */
    void refreshLocation(GpsCallback callback);

    /**
     * 请求定位
     */
    void requestLocation(GpsCallback callback);

    /**
     * HomeFragmentPresenter hands this value to HomeTabNavigator.showFifteenDay.
     */
    void openPage(String page);


    /**
     * 城市搜索页面
     */
    void openCitySearch();


    /**
     * 切换到空气质量tab
     */
    void openLocationSettings();

    /**
     * 监听默认城市变化
     */
    void observeLocationName();
}
