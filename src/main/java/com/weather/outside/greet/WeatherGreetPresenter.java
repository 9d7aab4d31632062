/*
 * Picks a city and loads its greeting bean into the view. The default city comes first and the
 * located city is the fallback; with neither, the view is left untouched.
 */
package com.weather.outside.greet;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.ErrorConsumer;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.model.sky.LocalBeanLoader;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;

public class WeatherGreetPresenter extends XPresenter<GreetContract$View> implements GreetPresenter {
    public LocalBeanLoader weatherRequest;

    public WeatherGreetPresenter(@NonNull GreetContract$View view) {
        super(view);
    }

    @Override
    public void loadData() {
        GPSData city = CityManager.getInstance().getDefaultCityLiveData().getValue();
        if (city == null) {
            city = CityManager.getInstance().getLocateCity();
        }
        if (city == null) {
            return;
        }
        weatherRequest = LocalBeanLoader.create(view.getActivity(), city);
        // RxLife ties the subscription to this presenter and delivers on the main thread; on
        // failure the error goes to ErrorConsumer and showHello is not called.
        weatherRequest.loadHelloBean().as(RxLife.asOnMain(this))
                .subscribe(view::showHello, new ErrorConsumer());

    }
}
