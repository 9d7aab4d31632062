/*
 * Wraps a synchronous disk read of cached weather for one location as an RxJava Observable. Each
 * subscription creates a new CacheEmitter and hands it to the observer as its Disposable. Unless
 * the observer disposes it during onSubscribe, the emitter loads from SkyDataCache, emits any
 * found data marked as not from the network, and then completes.
 */
package com.weather.api.weather.rx;

import androidx.annotation.NonNull;

import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.cache.SkyDataCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SkyCacheObservable extends Observable<SkyData> {

    public final GPSData gpsData;

    public SkyCacheObservable(@NonNull GPSData gpsData) {
        this.gpsData = gpsData;
    }

    @Override
    public void subscribeActual(Observer<? super SkyData> observer) {
        CacheEmitter emitter = new CacheEmitter(observer, gpsData);
        observer.onSubscribe(emitter);
        // The observer may dispose inside onSubscribe; returning here then skips the disk read and
        // any emission.
        if (emitter.isDisposed()) return;

        emitter.emitCached();
    }

    /**
     * 从磁盘同步读取天气缓存,读取到非null数据时通知观察者,并调用{@link Observer#onComplete()}方法.
     */
    public static class CacheEmitter implements Disposable {
        public final Observer<? super SkyData> observer;
        public final GPSData gpsData;
        public final SkyDataCache cache;

        /**
         * Volatile so that a dispose made on another thread is visible to isDisposed.
         */
        public volatile boolean disposed;

        public CacheEmitter(Observer<? super SkyData> observer, @NonNull GPSData gpsData) {
            this.observer = observer;
            this.gpsData = gpsData;
            this.cache = new SkyDataCache();
        }

        public void emitCached() {
            SkyData skyData = cache.load(gpsData);
            // An empty cache emits nothing, so the stream completes empty; SkyRepository's isEmpty
            // check depends on this.
            if (skyData != null) {
                skyData.setFromNet(false);
                observer.onNext(skyData);
            }

            observer.onComplete();
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

}
