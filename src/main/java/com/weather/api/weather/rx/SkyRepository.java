/*
 * Coordinates the remote source and the disk cache for one location. Network results are saved to
 * the cache as they arrive. loadSky first checks whether the cache observable would emit anything,
 * and only in that case falls back to it when the network request fails.
 */
package com.weather.api.weather.rx;

import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.cache.SkyDataCache;

import io.reactivex.Observable;

/**
 * 天气数据仓库
 */
public class SkyRepository {

    public final SkyCacheObservable cacheObservable;
    public final GPSData gpsData;
    public final SkyRemoteSource remoteSource;
    public final SkyDataCache cache;

    public SkyRepository(GPSData gpsData) {
        this.cacheObservable = new SkyCacheObservable(gpsData);
        this.gpsData = gpsData;
        this.remoteSource = new SkyRemoteSource();
        this.cache = new SkyDataCache();
    }

    public static SkyRepository create(GPSData gpsData) {
        return new SkyRepository(gpsData);
    }

    /**
     * 仅从线上加载天气数据,并写入缓存.
     */
    public Observable<SkyData> fetchRemote() {
        return remoteSource.fetchSkyWithCautions(gpsData)
                .doOnNext(this::cacheSky);
    }

    /**
     * 磁盘无天气缓存时仅从线上加载;有缓存时,线上加载失败则改用缓存数据
     */
    public Observable<SkyData> loadSky() {
        // isEmpty subscribes to the cache observable, so the disk is read once here and read again
        // if the fallback is used.
        return cacheObservable.isEmpty()
                .flatMapObservable(empty -> {
                    if (empty) {
                        return fetchRemote();
                    }
                    // Any network error switches to the cached stream, including parse or server
                    // errors, not only connectivity failures.
                    return fetchRemote()
                            .onErrorResumeNext(cacheObservable);
                });
    }

    public final void cacheSky(SkyData skyData) {
        // Saved before the flag is set; the flag is already true from attachCautions.
        cache.save(gpsData, skyData);
        skyData.setFromNet(true);
    }

}
