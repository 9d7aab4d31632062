package com.weather.rainbow.main.home.prediction;

import com.cq.weather.lib.mvp.Presenter;
import com.weather.rainbow.model.sky.bean.GPSData;

/**
 * What a city forecast page asks of its presenter.
 */
public interface PredictionPresenterApi extends Presenter {
    /** Loads the forecast of the city; the view gets showForecast or showError. */
    void loadHome(GPSData gpsData);

    /** Loads the forecast of the page's city again and reports to the callback. */
    void refresh(RefreshCallback callback);

    /** Loads the brand (logo, name) shown under the forecast; the view gets showBrand. */
    void loadVideo();
}
