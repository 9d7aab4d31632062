/*
 * Reports how a location flow ended: onSuccess with the resolved city, or onCancel when the user
 * backs out; EMPTY ignores both.
 */
package com.weather.rainbow.gps;

import androidx.annotation.NonNull;

import com.weather.rainbow.model.sky.bean.GPSData;

public interface GpsCallback {

    GpsCallback EMPTY = new GpsCallback() {
        @Override
        public void onSuccess(@NonNull GPSData city) {
            // no-op
        }

        @Override
        public void onCancel() {
            // no-op
        }
    };

    void onSuccess(@NonNull GPSData city);

    void onCancel();
}
