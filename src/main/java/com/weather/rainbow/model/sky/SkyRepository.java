/*
 * Fetches weather for a location from two POST endpoints and joins them: the sky data itself and a
 * caution list. fetchSkyData zips the two, so it emits only after both have answered; a failed
 * caution request becomes an empty list, while a failed sky request fails the whole result. Both
 * send the location id in a GPSRequest under the request key, the sky request adding the location
 * degree.
 */
package com.weather.rainbow.model.sky;

import com.cq.lib.data.log.XLog;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.request.GPSRequest;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.bean.wrap.CautionWrapper;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SkyRepository {

    public Observable<SkyData> fetchSkyData(GPSData gpsData) {
        // Zip pairs one item from each source; if either completes without an item, nothing is
        // emitted.
        return Observable.zip(
                fetchSkyNetwork(gpsData),
                fetchCautions(gpsData).onErrorReturn(it -> new ArrayList<>()),
                SkyDataZipper.INSTANCE
        );
    }

    /**
     * Sets the cautions in place and returns the same object rather than a copy.
     */
    public static SkyData attachCautions(SkyData skyData, List cautions) throws Exception {
        skyData.setCautionData(cautions);
        return skyData;
    }

    public Observable<List<CautionData>> fetchCautions(GPSData gpsData) {
        return RxOk.postJson(ApiUrls.CAUTION_URL)
                .add("request", new GPSRequest(gpsData.getId()))
                .asParser(LeleApiResultParser.create(CautionWrapper.class))
                .map(CautionWrapper::getCautions);
    }

    public final Observable<SkyData> fetchSkyNetwork(GPSData gpsData) {
        return RxOk.postJson(ApiUrls.SKY_URL)
                .add("request", new GPSRequest(gpsData.getId(), gpsData.getLocationDegree()))
                .asParser(LeleApiResultParser.create(SkyData.class))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
                .doOnNext(new Consumer<SkyData>() {
                    @Override
                    public void accept(SkyData skyData) throws Exception {
                        XLog.i("---- ");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        XLog.i("****");
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        XLog.i("6666");
                    }
                });
    }
}
