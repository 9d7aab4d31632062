/*
 * Connects the city-manager view to CityManager. List loads subscribe to getCityItems on the main
 * thread, are tied to the view's lifecycle through RxLife, and pass their result to showTowns.
 * Reminder and delete requests change CityManager first and tell the view only afterwards. Items
 * without GPSData are ignored by both of those actions.
 */
package com.weather.rainbow.town.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.gps.GpsCallback;
import com.weather.rainbow.gps.GpsLocationManager;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.town.manager.model.TownManagerItem;

import java.util.List;

public class TownManagerPresenter extends XPresenter<TownManagerContract$View>
        implements TownManagerActions {

    public final GpsLocationManager locator = new GpsLocationManager();


    public TownManagerPresenter(@NonNull TownManagerContract$View view) {
        super(view);
    }

    @Override
    public void loadTowns(boolean log){
        CityManager.getInstance().getCityItems()
                .as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<List<TownManagerItem>>() {
                    @Override
                    public void onSuccess(List<TownManagerItem> result) {
                        view.showTowns(result, log);
                    }
                });
    }

    @Override
    public void setAsReminder(TownManagerItem item) {
        GPSData gpsData =item.getGpsData();
        if (gpsData == null) {
            return;
        }
        CityManager.getInstance().setDefaultCity(gpsData);
        view.showDefaultCity(item);
    }

    @Override
    public void openOnMap(TownManagerItem item) {
        // Starts a location request for the host activity with GpsCallback.EMPTY as the callback;
        // the item argument is not read.
        locator.startLocate(view.getActivity(),GpsCallback.EMPTY);
    }

    @Override
    public void observeTowns() {
        CityManager.getInstance().getCityItems()
                .as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<List<TownManagerItem>>() {
            @Override
            public void onSuccess(List<TownManagerItem> items) {
                // The view update is posted to the UI thread.
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showTowns(items, false);
                    }
                });
            }
        });
    }

    @Override
    public void deleteCity(TownManagerItem item) {
        GPSData gpsData = item.getGpsData();
        if (gpsData == null) {
            return;
        }
        // CityManager answers with a message string: a non-empty one is shown as a toast and the
        // list is left unchanged, while an empty or null one leads to showCityRemoved.
        String msg = CityManager.getInstance().removeCity(gpsData);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        } else {
            view.showCityRemoved(item);
        }
    }
}
