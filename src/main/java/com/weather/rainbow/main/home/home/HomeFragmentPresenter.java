/*
 * Drives the home screen's weather refresh. loadHomeData resolves a location, falls back to the
 * saved city list, loads current weather and hands the city list and icon to the view.
 * CityManager's default-city and removed-city LiveData are the shared state: the constructor
 * subscribes the view to both, and loadHomeData and saveLocation publish to the default one. The
 * remaining methods start locating or navigate to other screens.
 */
package com.weather.rainbow.main.home.home;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.cq.weather.lib.utils.CollectionUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.gps.GpsCallback;
import com.weather.rainbow.gps.GpsLocationManager;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.cache.CityManager;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

/**
 * describe： 主页、实况页presenter：天气数据刷新
 */
public class HomeFragmentPresenter extends XPresenter<HomeContract.View> implements HomePresenterContract {

    /**
     * One location manager serves loadHomeData, refreshLocation and requestLocation, so permission
     * checks and fixes all go through the same instance.
     */
    public final GpsLocationManager locationProvider = new GpsLocationManager();

    @Keep
    public static class HomeNow {
        public List<GPSData> citys;
        public NowadaysData nowadaysData;
        public GPSData nowLocation;

        public HomeNow(List<GPSData> citys, NowadaysData nowadaysData, GPSData gpsData) {
            this.citys = citys;
            this.nowadaysData = nowadaysData;
            nowLocation = gpsData;
        }

        public List<GPSData> getCitys() {
            return citys;
        }

        public String getIcon() {
            return nowadaysData == null ? "" : nowadaysData.getIcon();
        }

        public GPSData getNowLocation() {
            return nowLocation;
        }

        /**
         * True only when at least one saved city exists and the chosen location is not an error
         * marker. Only then is the location published as the default city and the weather icon
         * passed on.
         */
        public boolean isNoEmpty() {
            return CollectionUtils.isNotEmpty(citys) && !nowLocation.isError();
        }
    }

    /**
     * Both observers are bound to the activity's lifecycle. Every setDefaultCityLive call below,
     * including the one in loadHomeData, therefore reaches showLocationAdded while the activity is
     * active.
     */
    public HomeFragmentPresenter(@NonNull HomeContract.View view) {
        super(view);
        CityManager.getInstance().getDefaultCityLiveData().observe(this.view.getActivity()
                , this.view::showLocationAdded);
        CityManager.getInstance().getRemovedCityLiveData().observe(this.view.getActivity()
                , this.view::showLocationSelected);
    }

    /**
     * Location errors are turned into an error-flagged GPSData, so the chain goes on without a
     * fix. Only a failed weather load reaches onError. Results are delivered on the main thread
     * and tied to the activity's lifecycle by RxLife.
     */
    @Override
    public void loadHomeData() {
        // 定位失败时取城市列表中的第一个城市
        locationProvider
                .fetchAndSaveLocation()
                .onErrorReturn(e -> new GPSData(true))
                .flatMap( gps -> {
                    // Example: locating fails and the saved cities are [A, B]. The first city, A,
                    // is used, weather is loaded for A, and the result is HomeNow([A, B], weather,
                    // A).
                    List<GPSData> cities = CityManager.getInstance().getCities();
                    if(CollectionUtils.isNotEmpty(cities)){
                        if(gps.isError()){
                            gps = cities.get(0);
                        }
                        // A lambda can only capture an effectively final variable, and gps may
                        // have been reassigned above.
                        GPSData finalGps = gps;
                        return ModelProvider.getHomeModel(gps)
                                .loadNowadays()
                                .map(weather -> new HomeNow(cities, weather, finalGps));
                    }else {
                        // With no saved cities no weather request is made. The view still gets the
                        // (empty) list, with an empty icon string.
                        return Observable.just(new HomeNow(cities, null, gps));
                    }
                }).as(RxLife.asOnMain(view.getActivity()))
                .subscribe(new LeleObserver<HomeNow>() {
                    @Override
                    public void onSuccess(HomeNow data) {
                        if (data.isNoEmpty()) {
                            CityManager.getInstance().setDefaultCityLive(data.nowLocation);
                            view.showGpsList(data.getCitys(), data.getIcon());
                        } else {
                            view.showGpsList(data.getCitys(), "");
                        }
                    }

                    // This is reached when the weather request fails, because location errors were
                    // already absorbed upstream.
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        view.showEmptyState();
                        view.hideProgress();
                    }
                });
    }



    @Override
    public void openWebPage(String title) {
        ARouter.getInstance()
                .build("/web/WebViewActivity")
                .withString("title", title)
                .withString("url"
                        , "https://voice.baidu.com/act/newpneumonia/newpneumonia/?from=osari_aladin_banner")
                .withTransition(0, 0)
                .navigation();
    }

    @Override
    public void openWarningPage(@Nullable List<CautionData> cautionDatas,String cityName) {
        ARouter.getInstance()
                .build("/home/warning")
                .withSerializable("warning_data", (Serializable) cautionDatas)
                .withString("city_name",cityName)
                .navigation();
    }

    /**
     * A null location is ignored. Otherwise the change-source marker is set before publishing, so
     * observers of the default city see it.
     */
    @Override
    public void saveLocation(GPSData gpsData) {
        if (gpsData == null) {
            return;
        }
        gpsData.setCurChangeFrom(1);
        CityManager.getInstance().setDefaultCityLive(gpsData);
    }

    /**
     * 刷新检查是否可定位，并刷新数据
     */
    @Override
    public void refreshLocation(GpsCallback callback) {
        // Locating starts only when location services are on and permission is granted. Otherwise
        // the data is reloaded from saved cities, and the callback is not invoked on that path.
        if (locationProvider.isLocationEnabled()&&locationProvider.hasLocationPermission(view.getActivity())) {
            locationProvider.startLocate(view.getActivity(), callback);
        } else {
            this.loadHomeData();
        }
    }

    /**
     * 自动初始化定位
     */
    @Override
    public void requestLocation(GpsCallback callback) {
        locationProvider.requestLocation(view.getActivity(), callback);
    }


    @Override
    public void openPage(String page) {
        HomeTabNavigator.showFifteenDay(view.getActivity(), page);
    }

    @Override
    public void openCitySearch() {
        ARouter.getInstance()
                .build("/city/citySearchActivity")
                .withTransition(0, 0)
                .navigation();
    }

    /**
     * Switches the host activity to the air-quality tab.
     */
    @Override
    public void openLocationSettings() {
        HomeTabNavigator.showAirQualityTab(view.getActivity());
    }

    @Override
    public void observeLocationName() {
        CityManager.getInstance()
                .getDefaultCityLiveData()
                .observe(view.getActivity()
                        , gpsData -> gpsData.getDisplayName());
    }
}
