// Stand-in for the AMap location SDK (com.amap.api:location): one location result, a fix
// (error code 0) or an error code with its description.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No position could be had (no fix from any provider). */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private int errorCode;
    private String description = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoiName() {
        return poiName;
    }

    public String toStr() {
        return "errorCode=" + errorCode + "#errorInfo=" + description + "#lon=" + getLongitude() + "#lat=" + getLatitude();
    }
}
