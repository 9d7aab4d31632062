/*
 * Base for loaders that read one location's weather through a SkyDataFetcher obtained from
 * WeatherRepository at construction. Without GPSData there is no fetcher, and getSkyData returns
 * an empty Observable that completes with no items, so any subclass stream built on it emits
 * nothing.
 */
package com.weather.rainbow.model.sky;

import androidx.fragment.app.FragmentActivity;

import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;

import io.reactivex.Observable;

/**
 * 使用方法:
 * 1. 继承这个类, 写一个简单的子类, 包含一些loadXXX方法, 根据具体的业务需要列出相应的方法;
 * 2. 子类复制下面的格式, 罗列一些针对差异化的处理逻辑:
 *      public static SkyDetailLoader create(FragmentActivity activity, GPSData gpsData) {
 *          return WeatherRepository.getIndexStore(activity, gpsData);
 *      }
 */
public abstract class BaseSkyLoader<T extends BaseSkyLoader> {

    public final SkyDataFetcher fetcher;
    public final GPSData gpsData;

    public BaseSkyLoader(FragmentActivity activity, GPSData gpsData) {
        this.gpsData = gpsData;
        // Any use of fetcher other than getSkyData needs the same null check on gpsData.
        this.fetcher = gpsData == null ? null : WeatherRepository.getInstance(activity).getLocationStore(gpsData);
    }

    public GPSData getGpsData() {
        return gpsData;
    }

    public Observable<SkyData> getSkyData() {
        if (gpsData == null) return Observable.empty();

        return fetcher.loadDefault();
    }
}
