/*
 * Posts the given location, wrapped in a GPSRequest with no degree, under the request key to the
 * scenery endpoint, and parses the reply into SceneryData through LeleApiResultParser.
 */
package com.weather.rainbow.model.sky;

import androidx.annotation.Keep;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.request.GPSRequest;
import com.weather.rainbow.model.sky.bean.SceneryData;

import io.reactivex.Observable;

/**
  景点数据来源model
 */
@Keep
public class ScenicSpotModle {

    public Observable<SceneryData> getScenicSpotDada(String location){
        return RxOk.postJson(ApiUrls.SCENERY_URL)
                .add("request",new GPSRequest(location))
                .asParser(LeleApiResultParser.create(SceneryData.class));
    }
}
