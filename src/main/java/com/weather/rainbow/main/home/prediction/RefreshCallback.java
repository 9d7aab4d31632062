package com.weather.rainbow.main.home.prediction;

import com.weather.rainbow.model.sky.bean.GPSData;

/**
 * Result of a page refresh: the page's city once its forecast is loaded again, or the error.
 */
public interface RefreshCallback {
    void onLocated(GPSData gpsData);

    void onError(Throwable throwable);
}
