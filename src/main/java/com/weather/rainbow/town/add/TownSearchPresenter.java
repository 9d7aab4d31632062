package com.weather.rainbow.town.add;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.gps.GpsLocationManager;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs city searches and keeps the last non-empty result list, reusing it across calls.
 */
public class TownSearchPresenter extends XPresenter<TownSearchContract$View> implements TownAddView {
    private ArrayList<GPSData> results = new ArrayList<>();
    private GpsLocationManager gpsRepository = new GpsLocationManager();
    private String latestKey;

    public TownSearchPresenter(@NonNull TownSearchContract$View view) {
        super(view);
    }

    @Override
    public void showCityList(String input, String notifyKey) {
        latestKey = notifyKey;
        gpsRepository.searchCitiesObservable(input)
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<List<GPSData>>() {
                    @Override
                    public void onSuccess(List<GPSData> cities) {
                        // Results, visibility and the list change only when input is the latest key
                        // sent. An empty match leaves the old results in place and shows the empty
                        // layout.
                        if (input.equals(latestKey)) {
                            if (!cities.isEmpty()) {
                                results.clear();
                                results.addAll(cities);
                                view.setResultsVisible(true);
                            } else {
                                view.setResultsVisible(false);
                            }
                            // Runs even with no match, and passes whatever results currently holds.
                            view.showSearchResults(input, results);
                        }
                    }
                });
    }
}
