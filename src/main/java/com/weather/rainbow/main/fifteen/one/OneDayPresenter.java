/*
 * Loads one day's forecast for the current default city and pushes it to the view. The constructor
 * watches the default city and rebuilds weatherModel on each change. loadData asks that model for
 * the day at dayIndex and, on success, passes the bean's five parts to showOneDayData.
 */
package com.weather.rainbow.main.fifteen.one;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.api.weather.api.bean.OneDayUIBean;
import com.weather.api.weather.api.model.DailyModel;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;

public class OneDayPresenter extends XPresenter<OneDayContract$View> implements OneDayPresenterContract {
    public DailyModel weatherModel;
    public int dayIndex;

    public OneDayPresenter(@NonNull OneDayContract$View view) {
        super(view);
        CityManager.getInstance().getDefaultCityLiveData().observe(view.getLifecycleOwner(), (defaultCity) -> {
            this.weatherModel = ModelProvider.getDailyModel((GPSData) defaultCity);
        });
    }

    @Override
    public void loadData() {
        // RxLife.asOnMain ties the subscription to this presenter and delivers on the main thread;
        // only the success path is handled in this method.
        this.weatherModel.getOneDayUIBean(this.dayIndex).as(RxLife.asOnMain(this)).subscribe(new LeleObserver<OneDayUIBean>() {
            @Override
            public void onSuccess(OneDayUIBean oneDayUIBean) {
                ((OneDayContract$View) OneDayPresenter.this.view).showOneDayData(oneDayUIBean.overal, oneDayUIBean.detail, oneDayUIBean.hourly, oneDayUIBean.aqi, oneDayUIBean.calendar);
            }
        });
    }

    @Override
    public void setDayIndex(int dayIdx) {
        this.dayIndex = dayIdx;
    }
}
