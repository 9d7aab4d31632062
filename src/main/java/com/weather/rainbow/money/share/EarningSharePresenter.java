/*
 * Loads current weather and air quality for the default city from CityManager and pushes each
 * result to the view, and also posts a share task report to the server. All three requests are
 * bound to this presenter through RxLife.asOnMain, which delivers their results on the main
 * thread.
 */
package com.weather.rainbow.money.share;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.mvp.XPresenter;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.model.sky.SkyDetailLoader;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.functions.Consumer;

public class EarningSharePresenter extends XPresenter<EarningShareContract$View> implements EarningShareContractPresenter {
    public EarningSharePresenter(@NonNull EarningShareContract$View view) {
        super(view);
    }

    @Override
    public void loadWeather() {
        // The same gps object is passed to the view along with the result, so the city shown
        // matches the city that was queried.
        final GPSData gps = CityManager.getInstance().getDefaultCity();
        SkyDetailLoader loader = SkyDetailLoader.create(this.view.getActivity(), gps);
        loader.loadNow()
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<NowadaysData>() {
                    @Override
                    public void onSuccess(NowadaysData data) {
                        EarningSharePresenter.this.view.showNowadays(data, gps);
                    }

                    // Only the base error handling runs; the view gets no call, so its weather
                    // fields keep their layout contents.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);

                    }
                });
    }

    @Override
    public void reportShareTask() {
        // The request body is a JSON object with taskType SHARE, built by ApiSigner.ParamsBuilder
        // and sent under the key "request".
        ApiSigner.ParamsBuilder builder = new ApiSigner.ParamsBuilder();
        builder.putParam("taskType", "SHARE");

        JsonObject requestBody =builder.build();
        RxOk.postJson(ApiUrls.REPORT_TASK)
                .add("request",requestBody)
                .asParser(LeleApiResultParser.create(String.class))
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void loadAirQuality() {
        final GPSData gps = CityManager.getInstance().getDefaultCity();
        SkyDetailLoader loader = SkyDetailLoader.create(this.view.getActivity(), gps);
        // Follows the same flow as loadWeather, but on error the air quality labels are left
        // untouched.
        loader.loadAqi()
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<AirQualityNowData>() {
                    @Override
                    public void onSuccess(AirQualityNowData data) {
                        EarningSharePresenter.this.view.showAirQuality(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }
}
