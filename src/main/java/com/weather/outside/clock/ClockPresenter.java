/*
 * Loads the ClockLocalBean for the current city and hands it to the clock view.
 */
package com.weather.outside.clock;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.ErrorConsumer;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.model.sky.LocalBeanLoader;

public class ClockPresenter extends XPresenter<ClockContract$View> implements ClockPresenterContract {
    public LocalBeanLoader localBeanLoader;
    public ClockPresenter(@NonNull ClockContract$View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // The default city wins and the located city is only a fallback. With neither, no load
        // starts and the view keeps just its locally computed date.
        GPSData city = CityManager.getInstance().getDefaultCityLiveData().getValue();
        GPSData location = city == null ? CityManager.getInstance().getLocateCity() : city;

        if(location == null) {
            return;
        }

        this.localBeanLoader = LocalBeanLoader.create(this.view.getActivity(), location);
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // presenter's lifecycle; errors go to ErrorConsumer instead of showLocalBean.
        this.localBeanLoader.load().as(RxLife.asOnMain(this)).subscribe(((ClockContract$View)this.view)::showLocalBean, new ErrorConsumer());
    }
}
