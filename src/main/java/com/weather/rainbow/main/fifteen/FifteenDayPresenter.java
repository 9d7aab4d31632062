/*
 * Loads fifteen-day data for the default city and pushes the results to the view. prepare observes
 * the default-city LiveData for the activity's lifecycle. Each emission replaces dayData with a
 * model for that city, asks the view to request the day labels, and sets the title. The other
 * three methods dereference dayData, so they depend on prepare having delivered a city first.
 * Their subscriptions are bound to this presenter through RxLife and deliver on the main thread.
 */
package com.weather.rainbow.main.fifteen;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.api.weather.api.model.DailyModel;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.cache.CityManager;

import java.util.List;

public class FifteenDayPresenter extends XPresenter<FifteenDayContract$View> implements FifteenDayPresenterContract {
    public DailyModel dayData;
    public final CityManager skyCache;

    public FifteenDayPresenter(@NonNull FifteenDayContract$View view) {
        super(view);
        skyCache = CityManager.getInstance();
    }

    @Override
    public void findDayIndex(final String dateIndex, final Function<Integer, Void> callback) {
        dayData.getDayIndex(dateIndex).as(RxLife.asOnMain(this)).subscribe(new LeleObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                callback.apply(integer);
            }
        });
    }

    @Override
    public void loadSkyData(final Function<Boolean, Void> callback) {
        dayData.getSkyData().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<SkyData>() {
            @Override
            public void onSuccess(SkyData skyData) {
                // The callback is told of success before the network check. Only data that came
                // from the network triggers a refresh of the current day page.
                callback.apply(true);
                if (skyData.isFromNet()) {
                    view.refreshCurrentDay();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.apply(false);
            }
        });
    }

    @Override
    public void loadDays() {
        dayData.getDateLabels().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> days) {
                // Labels are only delivered while the view is still attached.
                if (isViewAttached()) {
                    view.showDays(days);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                view.showError();
            }
        });
    }

    @Override
    public void prepare() {
        skyCache.getDefaultCityLiveData().observe(view.getActivity(), data -> {
            dayData = ModelProvider.getDailyModel(data);
            view.requestDays();
            view.setTitle(data.getDisplayName());
        });
    }
}
