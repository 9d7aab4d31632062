package com.weather.rainbow.money.detailed.bean;

import androidx.annotation.Keep;

import com.cq.lib.network.parsers.ApiList;

/**
 * 收益记录 page.
 */
@Keep
public class IncomeBean extends ApiList<IncomeItemBean> {
}
