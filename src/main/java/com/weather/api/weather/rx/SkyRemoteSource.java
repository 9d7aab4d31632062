/*
 * Fetches weather data and a caution list for a location from two JSON POST endpoints through
 * RxOk. fetchSkyWithCautions zips the two requests, so it emits one combined SkyData only after
 * both have answered. An error from either request fails the whole stream.
 */
package com.weather.api.weather.rx;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.request.GPSRequest;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.bean.wrap.CautionWrapper;

import io.reactivex.Observable;

import java.util.List;

public class SkyRemoteSource {

    public Observable<SkyData> fetchSkyWithCautions(GPSData gpsData) {
        return Observable.zip(
                fetchSky(gpsData),
                fetchCautions(gpsData),
                SkyDataZipper.INSTANCE);
    }

    public final Observable<SkyData> fetchSky(GPSData gpsData) {
        // The weather request sends the location id plus its degree coordinates; the caution
        // request sends only the id.
        return RxOk.postJson(ApiUrls.WEATHER_URL)
                .add("request", new GPSRequest(gpsData.getId(), gpsData.getLocationDegree()))
                .asParser(LeleApiResultParser.create(SkyData.class));
    }

    public Observable<List<CautionData>> fetchCautions(GPSData gpsData) {
        return RxOk.postJson(ApiUrls.CAUTION_URL)
                .add("request", new GPSRequest(gpsData.getId()))
                .asParser(LeleApiResultParser.create(CautionWrapper.class))
                .map(CautionWrapper::getCautions);
    }

    /**
     * Mutates the given object and returns it. A flag of true marks network data, in contrast to
     * the false that SkyCacheObservable sets.
     */
    public static SkyData attachCautions(SkyData skyData, List<CautionData> cautions) throws Exception {
        skyData.setFromNet(true);
        skyData.setCautionData(cautions);

        return skyData;
    }
}
