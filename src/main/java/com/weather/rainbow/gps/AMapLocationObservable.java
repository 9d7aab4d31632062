/*
 * Wraps a single location fix from the shared LocationClientManager in an RxJava Observable. Each
 * subscription builds a LocationSubscription and passes it to the observer first. The request
 * starts only if the observer has not disposed it during onSubscribe. The subscription registers
 * itself as the client's listener. A fix with error code 0 is emitted and completes the stream,
 * and any other code becomes a GpsException. Disposing stops the shared client.
 */
package com.weather.rainbow.gps;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cq.lib.data.log.XLog;
import com.weather.rainbow.gps.amap.LocationClientManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AMapLocationObservable extends Observable<AMapLocation> {
    @Override
    public void subscribeActual(Observer<? super AMapLocation> observer) {
        LocationSubscription subscription = new LocationSubscription(observer);
        observer.onSubscribe(subscription);
        // The observer may dispose inside onSubscribe, and this check keeps a cancelled subscriber
        // from starting the location client.
        if (subscription.isDisposed()) {
            XLog.e("请求被关闭");
        } else {
            subscription.startRequest();
        }
    }

    public static class LocationSubscription implements Disposable, AMapLocationListener {
        public final Observer<? super AMapLocation> observer;
        public final LocationClientManager locationClient;
        public volatile boolean disposed;

        public LocationSubscription(Observer<? super AMapLocation> observer) {
            this.observer = observer;
            locationClient = LocationClientManager.getInstance();
        }

        public void startRequest() {
            XLog.e("开始请求数据");
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        }

        @Override
        public void dispose() {
            locationClient.stopLocation();
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            XLog.e(location.toStr());
            int code = location.getErrorCode();
            // A successful fix emits one value and then completes, so downstream flatMap sees a
            // single location per subscription.
            if (code == 0) {
                observer.onNext(location);
                observer.onComplete();
            } else {
                observer.onError(new GpsException(code, location.getDescription()));
            }
        }
    }
}
