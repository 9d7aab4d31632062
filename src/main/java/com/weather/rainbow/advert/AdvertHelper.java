/*
 * Singleton that polls two ad configs every two minutes once init runs: the out-of-app config
 * through AdvertOutModel and the in-app AdShowConfig that OpenSdk reads. Nothing is requested
 * until the privacy check passes. onSplashInit hands in a callback that fires once, either when
 * the in-app config arrives or after a 5-second timer, whichever comes first; it is then cleared.
 */
package com.weather.rainbow.advert;

import androidx.annotation.Keep;

import com.cq.lib.data.log.XLog;
import com.cq.weather.lib.base.BaseObserver;
import com.weather.rainbow.main.advert.AdShowConfig;
import com.weather.rainbow.welcome.WelcomePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 开启应用并同意隐私协议之后获取广告配置
 */
@Keep
public class AdvertHelper {

    /**
     * Periodic poll subscription, captured in onSubscribe so a later init can cancel it.
     */
    public Disposable disposable;
    //判断是否已经同意协议
    public boolean isAgreePrivacy = false;
    /**
     * Pending splash callback; whichever of the config response or the 5-second timer runs first
     * calls it and sets it to null, so it fires once.
     */
    public OutConfigureCallback configCallback;
    /**
     * Five-second splash timer, disposed when the config response arrives first.
     */
    public Disposable splashDisposable;
    /**
     * Created along with the singleton; its constructor loads the last stored out-of-app config.
     */
    public final AdvertOutModel adOut = new AdvertOutModel();
    public final AdShowConfig insideAdvertConfig = new AdShowConfig();

    public AdvertHelper() {
    }

    public static AdvertHelper getInstance() {
        return Holder.get();
    }

    /**
     * 内广配置
     */
    public static AdShowConfig config(){
        return getInstance().insideAdvertConfig;
    }

    private void getConfig() {
        // Once true, the flag stays true; until then it is checked again on every tick, so polling
        // starts fetching as soon as agreement is recorded.
        if (!isAgreePrivacy) isAgreePrivacy = WelcomePresenter.isFirstLaunch();
        //未同意隐私协议时不获取广告配置
        if (isAgreePrivacy) {
            // the out-of-app pages' config (time slots, intervals, which pages, how often)
            adOut.getConfig();
            // Every successful in-app config response cancels any pending splash timer and
            // releases the splash callback; later responses find the callback null and only update
            // the config.
            insideAdvertConfig.requestConfig(() -> {
                XLog.d("获取到数据" + configCallback);
                if (splashDisposable != null && !splashDisposable.isDisposed()) {
                    splashDisposable.dispose();
                }
                if (configCallback != null) configCallback.onNext();
                configCallback = null;
            });
        }
    }

    public void init() {
        // onSplashInit also calls init, so cancelling here restarts polling instead of running two
        // loops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The first tick comes at 0, so a fetch is attempted right away and then every 2 minutes
        // on the main thread.
        Observable.interval(0, 2, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        getConfig();
                    }
                });
    }

    /**
     * 当开屏初始化的时候，最多延迟 5s 关闭。
     */
    public void onSplashInit(OutConfigureCallback callback) {
        // Stored before the timer starts, so either path can fire it.
        configCallback = callback;
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        splashDisposable = d;
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        // The timer won: the splash goes on without waiting for the config any
                        // longer.
                        if (configCallback != null) configCallback.onNext();
                        configCallback = null;
                    }
                });
        // Restarts polling so a fresh config request goes out immediately for the splash,
        // replacing the loop SkyApp may have started.
        init();
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static final class Holder {
        public static final AdvertHelper instance = new AdvertHelper();

        public static AdvertHelper get() {
            return instance;
        }
    }
}
