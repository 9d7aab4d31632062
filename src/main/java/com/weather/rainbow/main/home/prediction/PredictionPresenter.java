/*
 * Fetches one city's home forecast and the brand data and hands them to the view. loadHome stores
 * the city and loads it; refresh loads the stored city again, so loadHome must run before refresh.
 * Both go through load, whose subscription RxLife ties to this presenter and delivers on the main
 * thread.
 */
package com.weather.rainbow.main.home.prediction;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.api.weather.api.bean.HomeUIBean;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.main.home.data.bean.VideoBean;
import com.weather.rainbow.main.home.video.VideoRepository;
import com.weather.rainbow.model.sky.bean.GPSData;

/**
 * Loads one city's forecast for its page (through the home model) and the brand shown under it.
 */
public class PredictionPresenter extends XPresenter<PredictionContract$View> implements PredictionPresenterApi {

    /** The page's city, given by loadHome; refresh loads it again. */
    public GPSData gpsData;

    public PredictionPresenter(@NonNull PredictionContract$View view) {
        super(view);
    }

    @Override
    public void loadHome(GPSData gpsData) {
        // Kept so that refresh can load the same city later.
        this.gpsData = gpsData;
        // The first load has no callback, so its result goes only to the view.
        load(null);
    }

    @Override
    public void refresh(RefreshCallback callback) {
        load(callback);
    }

    public final void load(RefreshCallback callback) {
        ModelProvider.getHomeModel(gpsData).getHomeUI()
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<HomeUIBean>() {
                    @Override
                    public void onSuccess(HomeUIBean bean) {
                        // The view gets the forecast on every success, refresh or not; the
                        // callback then gets the city as the bean reports it.
                        view.showForecast(bean.headBean, bean.briefBean, bean.hourBean, bean.daysBean, bean.lifeIndexBean);
                        if (callback != null) {
                            callback.onLocated(bean.GPSData);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A result with an error code puts the view in its error state; this path
                        // does not call the callback.
                        view.showError();
                    }

                    @Override
                    public void onException(Throwable e) {
                        // An exception reaches only the refresh callback, when there is one; the
                        // view is not told.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    @Override
    public void loadVideo() {
        // The brand does not depend on the city, so this can run apart from loadHome.
        VideoRepository.getInstance().fetchVideo()
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<VideoBean>() {
                    @Override
                    public void onSuccess(VideoBean videoBean) {
                        view.showBrand(videoBean);
                    }
                });
    }
}
