/*
 * Request body holding a location string and an optional location degree; the one-argument
 * constructor leaves the degree null. @Keep stops code shrinking from removing or renaming the
 * class and its fields.
 */
package com.weather.rainbow.model.request;

import androidx.annotation.Keep;

@Keep
public class GPSRequest {

    public String location;
    public String locationDegree;

    public GPSRequest(String location, String locationDegree) {
        this.location = location;
        this.locationDegree = locationDegree;
    }

    public GPSRequest(String location) {
        this.location = location;
        this.locationDegree = null;
    }
}
