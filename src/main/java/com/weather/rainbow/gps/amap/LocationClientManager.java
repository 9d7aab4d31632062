/*
 * Holds one lazily created AMap location client behind a process-wide singleton. The host calls
 * setContext first. initClient then builds the client from the weakly held context the first time
 * a listener is set or a start is requested, and configures it for a single high-accuracy fix.
 * release destroys the client and drops the singleton, so the next getInstance starts fresh.
 */
package com.weather.rainbow.gps.amap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LocationClientManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    public static volatile LocationClientManager instance;
    /**
     * Held weakly so the manager does not keep the context alive; once it is collected, initClient
     * creates no client.
     */
    public static WeakReference<Context> contextRef;

    public AMapLocationClient locationClient;

    public static LocationClientManager getInstance() {
        if (instance == null) {
            synchronized (LocationClientManager.class) {
                if (instance == null) {
                    instance = new LocationClientManager();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        LocationClientManager.contextRef = new WeakReference<>(context);
    }

    public static void release() {
        if (instance != null) {
            instance.destroyClient();
        }
        instance = null;
    }

    public void initClient() {
        WeakReference<Context> ref = contextRef;
        if (ref == null) {
            // Reached when setContext was never called before the first listener or start request.
            throw new NullPointerException("请先初始化");
        }
        Context context = ref.get();
        // Builds at most once; later calls keep the existing client and its options until
        // destroyClient clears the field.
        if (locationClient == null && context != null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // 高精度、单次定位，网络请求超时 3 秒
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            // Three seconds converts to 3000 ms here.
            locationOption.setHttpTimeOut(TimeUnit.SECONDS.toMillis(3));
            locationClient.setLocationOption(locationOption);
        }
    }

    public final void destroyClient() {
        if (locationClient == null) {
            return;
        }
        locationClient.onDestroy();
        // Clearing the field lets a later initClient build a new client.
        locationClient = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        initClient();
        locationClient.setLocationListener(listener);
    }

    public void startLocation() {
        initClient();
        locationClient.startLocation();
    }

    public void stopLocation() {
        // Stopping never creates a client, unlike setLocationListener and startLocation.
        if (locationClient == null) {
            return;
        }
        locationClient.stopLocation();
    }
}
