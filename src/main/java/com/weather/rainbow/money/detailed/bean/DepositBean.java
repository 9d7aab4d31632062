package com.weather.rainbow.money.detailed.bean;

import androidx.annotation.Keep;

import com.cq.lib.network.parsers.ApiList;

/**
 * 提现记录 page.
 */
@Keep
public class DepositBean extends ApiList<DepositItemBean> {
}
