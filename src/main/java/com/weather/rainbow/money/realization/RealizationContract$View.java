/*
 * Callbacks through which the presenter drives the withdrawal screen: balance refresh, card reset,
 * loading overlay, retry and the fetched amount options.
 */
package com.weather.rainbow.money.realization;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.money.realization.bean.RealizationItemBean;

import java.util.List;

public interface RealizationContract$View extends BaseView<RealizationPresenterContract> {
    void updateGoldBalance();

    void clearCards();

    void setLoading(boolean loading);

    void showRetry();

    void showItems(List<RealizationItemBean> items);
}
