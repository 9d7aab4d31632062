/*
 * Looks up one realization detail by order code. The code is wrapped in an ApiSigner-built object
 * and posted as "request" to the detail endpoint. The parsed RealizationBean is emitted whole.
 */
package com.weather.rainbow.money.detailed.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.detailed.bean.RealizationBean;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

public class RealizationModel {
    public final static RealizationModel instance = new RealizationModel();

    public static RealizationModel getInstance() {
        return instance;
    }

    public Observable<RealizationBean> getRealizationByOrder(String orderCode){
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putString("orderCode",orderCode);
        JsonObject root = builder.build();
        // Unlike the two list models, there is no map step, so the full bean reaches the caller.
        return RxOk.postJson(ApiUrls.REALIZATION_DETAIL_URL)
                .add("request", root)
                .asParser(LeleApiResultParser.create(RealizationBean.class));
    }
}
