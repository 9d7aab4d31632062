/*
 * Response body of the withdraw config request; its list holds the selectable withdraw options.
 */
package com.weather.rainbow.money.realization.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 提现列表信息
 */
@Keep
public class RealizationBean {
    public List<RealizationItemBean> list;

    public List<RealizationItemBean> getList() {
        return list;
    }
}
