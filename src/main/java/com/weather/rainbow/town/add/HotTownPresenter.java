/*
 * Loads the hot-town list for HotTownFragment. loadHotTowns shows loading and subscribes to the
 * hot-city stream from GpsLocationManager. RxLife delivers results on the main thread and ties the
 * subscription to this presenter. Success hides loading and passes the list on; failure shows the
 * error view.
 */
package com.weather.rainbow.town.add;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.gps.GpsLocationManager;
import com.weather.rainbow.town.add.bean.TownItem;

import java.util.List;

public class HotTownPresenter extends XPresenter<HotTownContract$View> implements HotTownPresenterContract {

    public HotTownPresenter(@NonNull HotTownContract$View view) {
        super(view);
    }

    @Override
    public void loadHotTowns() {
        view.showLoading();
        new GpsLocationManager()
                .hotCitiesObservable()
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<List<TownItem>>() {
                    @Override
                    public void onSuccess(List<TownItem> data) {
                        view.hideLoading();
                        view.showTowns(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // hideLoading runs only on success; the error path goes straight to
                        // showError.
                        view.showError();
                    }
                });
    }
}
