/*
 * Null-tolerant helpers that forward success or cancel to a GpsCallback and do nothing when the
 * callback is null, so callers need not check it.
 */
package com.weather.rainbow.gps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.rainbow.model.sky.bean.GPSData;

public final class GpsCallbacks {

    public static void callSuccess(@Nullable GpsCallback callback, @NonNull GPSData city) {
        if (callback != null) {
            callback.onSuccess(city);
        }
    }

    public static void callCancel(@Nullable GpsCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
