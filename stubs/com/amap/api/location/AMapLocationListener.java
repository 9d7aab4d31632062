// Stand-in for the AMap location SDK (com.amap.api:location), whose client can't run on a JVM
// host (it works through its own remote service): the listener of a location request.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
