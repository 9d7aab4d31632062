/*
 * Fetches one page of income records the same way the deposit model does. pageNum and pageSize go
 * into an ApiSigner-built object, which is posted as "request" to the income list endpoint. The
 * parsed IncomeBean is then reduced to its item list.
 */
package com.weather.rainbow.money.detailed.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.detailed.bean.IncomeBean;
import com.weather.rainbow.money.detailed.bean.IncomeItemBean;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

import java.util.List;

public class IncomeModel {
    public final static IncomeModel instance = new IncomeModel();

    public static IncomeModel getInstance() {
        return instance;
    }

    public Observable<List<IncomeItemBean>> getIncomeList(int pageNum,int pageSize) {
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putInt("pageNum",pageNum);
        builder.putInt("pageSize",pageSize);
        JsonObject root = builder.build();
        // The map step means subscribers see only the list; any other IncomeBean fields are
        // dropped.
        return RxOk.postJson(ApiUrls.INCOME_LIST_URL)
                .add("request",root)
                .asParser(LeleApiResultParser.create(IncomeBean.class))
                .map(IncomeBean::getList);
    }
}
