/*
 * Base model that binds a location to its shared SkyRepository. init stores the GPSData and looks
 * up the repository through ModelProvider, and getSkyData returns that repository's loadSky
 * stream, so init must come first.
 */
package com.weather.api.weather.api.model;

import com.weather.api.weather.rx.SkyRepository;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;

import io.reactivex.Observable;

public class WeatherModel {
    public GPSData gpsData;
    public SkyRepository repository;

    public void init(GPSData data) {
        this.gpsData = data;
        repository = ModelProvider.getInstance().getRepository(data);
    }

    public Observable<SkyData> getSkyData() {
        return repository.loadSky();
    }

}
