/*
 * Shared holder for withdraw options plus the two network calls of the withdraw flow: fetching the
 * option list and posting a withdraw request. Both return RxJava Observables built with RxOk and
 * parsed by LeleApiResultParser, so nothing is sent until a caller subscribes.
 */
package com.weather.rainbow.money.realization.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.realization.bean.RealizationBean;
import com.weather.rainbow.money.realization.bean.RealizationItemBean;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RealizationModel {

    public List<RealizationItemBean> realizationItems;

    public static RealizationModel getInstance() {
        return RealizationModelHolder.instance;
    }

    public RealizationModel() {
        // Starts empty; fetchRealizationItems does not write into this list, so it holds only what
        // callers put there.
        realizationItems = new ArrayList<>();
    }

    public List<RealizationItemBean> getRealizationItems() {
        return realizationItems;
    }

    /**
     * 执行提现请求
     * @param params 请求参数
     */
    public Observable<String> submitRequest(String params) {
        return RxOk.postJson(ApiUrls.WITHDRAW_URL)
                .add("request", ApiSigner.parseJsonObject(params))
                .asParser(LeleApiResultParser.create(String.class));
    }

    /**
     * 获取提现配置
     */
    public Observable<List<RealizationItemBean>> fetchRealizationItems() {
        // The parsed RealizationBean is mapped to its list; RxJava 2 rejects a null from map, so a
        // missing list arrives as an error.
        return RxOk.postJson(ApiUrls.WITHDRAW_CONFIG_URL)
                .asParser(LeleApiResultParser.create(RealizationBean.class))
                .map(RealizationBean::getList);
    }

    public static final class RealizationModelHolder {
        public static RealizationModel instance = new RealizationModel();
    }

}
