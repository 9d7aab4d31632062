/*
 * Fetches one page of deposit records. It builds a request object holding pageNum and pageSize
 * with ApiSigner.JsonBuilder and posts it under the "request" key to the deposit list endpoint.
 * The reply is parsed into a DepositBean and only its list is emitted. One shared instance is
 * exposed through getInstance.
 */
package com.weather.rainbow.money.detailed.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.detailed.bean.DepositBean;
import com.weather.rainbow.money.detailed.bean.DepositItemBean;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DepositModel {
    public final static DepositModel instance = new DepositModel();

    public static DepositModel getInstance() {
        return instance;
    }

    private final List<DepositItemBean> requests = new ArrayList<>();

    /**
     * Both paging values are passed to the server as given, with no range check here.
     */
    public Observable<List<DepositItemBean>> getDepositList(int pageNum,int pageSize) {
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putInt("pageNum",pageNum);
        builder.putInt("pageSize",pageSize);
        JsonObject root = builder.build();
        return RxOk.postJson(ApiUrls.DEPOSIT_LIST_URL)
                .add("request",root)
                .asParser(LeleApiResultParser.create(DepositBean.class))
                .map(DepositBean::getList);
    }
}
