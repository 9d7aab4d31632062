/*
 * Loads SkyData for one location and shares a single network request among callers.
 * loadWithStrategy chooses between the last liveData value, cachedData (read once from
 * SkyDataCache) and the network. requestSky starts a fetch through SkyRepository only when none is
 * in flight; a caller arriving during a fetch observes liveData and errorLiveData on the main
 * thread and receives that fetch's result or error. A successful fetch is saved to the cache, kept
 * in cachedData and posted to liveData, so later calls with the default strategy return it without
 * a new request.
 */
package com.weather.rainbow.model.sky;

import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cq.lib.data.log.XLog;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.cache.SkyDataCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SkyDataFetcher {

    public GPSData gpsData;
    public FragmentActivity activity;
    /**
     * Default used by loadDefault; the four values 0 to 3 are the strategies named in the
     * exception message below.
     */
    public int strategy = 3;
    public SkyRepository repository = new SkyRepository();
    public SkyDataCache cache = new SkyDataCache();
    public MutableLiveData<SkyData> liveData = new MutableLiveData<>();
    /**
     * Holds the last fetch failure for waiting callers; reset to null each time a new fetch
     * starts.
     */
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

    // 缓存的数据
    public SkyData cachedData;
    /**
     * Set as soon as a fetch is built, before it is subscribed, since fetchDisposable appears only
     * on subscribe; together the two fields mark a fetch in flight.
     */
    public volatile boolean isFetching;
    public volatile Disposable fetchDisposable;

    public SkyDataFetcher(FragmentActivity activity, GPSData gpsData) {
        this.gpsData = gpsData;
        this.activity = activity;
    }

    public Observable<SkyData> loadDefault() {
        return loadWithStrategy(strategy);
    }

    public Observable<SkyData> loadWithStrategy(@IntRange(from = 0, to = 3) int strategy) {
        // The cache is read only while cachedData is null; after a successful fetch cachedData
        // holds the network result instead.
        if (cachedData == null) {
            cachedData = cache.load(gpsData);
        }

        switch (strategy) {
            case 3: // STRATEGY_NET_ONLY_ONCE
                // Once a fetch has posted to liveData, that value is returned and this strategy
                // makes no further request.
                SkyData data = liveData.getValue();
                if (data != null) {
                    return Observable.just(data);
                }
                if (cachedData == null) {
                    return requestSky();
                }
                // Merge the cached data with the network request.
                // Errors from the network shouldn't stop the stream. Instead return cached
                // data on error.
                return Observable.just(cachedData)
                        .mergeWith(requestSky().onErrorReturn((it) -> cachedData))
                        .doOnNext((it) -> XLog.i("触发了----"));

            case 2: // STRATEGY_ONLY_NET
                return requestSky();

            case 1: // STRATEGY_CACHE_AND_NET
                if (cachedData == null) {
                    return requestSky();
                }
                return Observable.just(cachedData)
                        .mergeWith(requestSky().onErrorReturn((it) -> cachedData))
                        .doOnNext((it) -> XLog.i("触发了----"));

            case 0: // STRATEGY_CACHE
                if (cachedData == null) {
                    return requestSky();
                }
                // While a cache exists this strategy never touches the network.
                return Observable.just(cachedData);

            default:
                throw new IllegalArgumentException("参数strategy传递错误, 必须是 "
                        + "{STRATEGY_CACHE_AND_NET" // 优先返回缓存数据，然后再请求网络更新
                        + ", STRATEGY_CACHE" // 有缓存就返回缓存，没有才请求网络
                        + ", STRATEGY_ONLY_NET" // 每次都请求网络
                        + ", STRATEGY_NET_ONLY_ONCE" // 只有没请求过网络时才请求
                        + "} 中的一个");
        }
    }

    public final Observable<SkyData> requestSky() {
        if (isRequesting()) {
            XLog.i("请求-正在请求中");
            // A second caller waits on liveData instead of starting another request. observe must
            // run on the main thread, hence subscribeOn main. An existing value is delivered at
            // once, and only the first non-null value is taken. A failure of that request is passed
            // on as an error.
            return Observable.<SkyData>create(emitter -> {
                XLog.i("请求-监听请求结果");
                Observer<Object> observer = new Observer<Object>() {
                    @Override
                    public void onChanged(Object value) {
                        // Skips null, which covers the cleared error posted when a fetch starts
                        // and liveData before any value.
                        if (value == null) return;

                        // Removed from both sources before emitting, so a later value on either
                        // cannot reach the emitter after it has finished.
                        liveData.removeObserver(this);
                        errorLiveData.removeObserver(this);
                        if (value instanceof Throwable) {
                            emitter.tryOnError((Throwable) value);
                            return;
                        }
                        XLog.i("请求-收到数据");
                        emitter.onNext((SkyData) value);
                        emitter.onComplete();
                    }
                };
                // Tied to the activity's lifecycle: values arrive only while it is at least
                // started, and both observers are dropped when it is destroyed.
                errorLiveData.observe(activity, observer);
                liveData.observe(activity, observer);
            }).subscribeOn(AndroidSchedulers.mainThread());
        }

        // Marked before the chain is even subscribed, so a caller arriving in between waits rather
        // than starting a second fetch.
        isFetching = true;
        // Clears the previous failure so a new waiter is not handed an error from an earlier
        // fetch.
        postErrorToLiveData(null);
        XLog.i("请求-来自网络");
        return repository.fetchSkyData(gpsData)
                .doOnSubscribe(disposable -> fetchDisposable = disposable)
                .doOnError(it -> {
                    // State is reset before the error is posted, so a caller reacting to the error
                    // can start a fresh request.
                    onRequestFinished();
                    postErrorToLiveData(it);
                })
                .doOnDispose(this::onRequestFinished)
                .doOnNext(it -> {
                    // Marks the data as fetched from the network before it is saved and posted.
                    it.setFromNet(true);
                    onFetchSuccess(it);
                });
    }

    private void postErrorToLiveData(Throwable error) {
        // Always scheduled on the main thread, even when already there, so the value is set in a
        // later main-thread step.
        AndroidSchedulers.mainThread().scheduleDirect(() -> errorLiveData.setValue(error));
    }

    public final boolean isRequesting() {
        // True from the start of requestSky until success, error or dispose resets both fields.
        return isFetching || (fetchDisposable != null && !fetchDisposable.isDisposed());
    }

    public final void onRequestFinished() {
        isFetching = false;
        fetchDisposable = null;
        XLog.i("请求-完成");
    }

    public final void onFetchSuccess(SkyData data) {
        // Saved before being posted, so the cache already holds the data that waiters receive.
        cache.save(gpsData, data);
        cachedData = data;

        onRequestFinished();
        postToLiveData(data);
        XLog.i("请求-发送数据");
    }

    public final void postToLiveData(SkyData data) {
        // LiveData.setValue must run on the main thread, so calls from other threads are moved
        // there first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            liveData.setValue(data);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> liveData.setValue(data));
        }
    }
}
