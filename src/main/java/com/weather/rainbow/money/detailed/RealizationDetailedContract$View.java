package com.weather.rainbow.money.detailed;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.money.detailed.bean.RealizationBean;

/**
 * View side of the withdrawal detail screen, paired with RealizationDetailPresenterContract.
 */
public interface RealizationDetailedContract$View extends BaseView<RealizationDetailPresenterContract> {

    void showDetail(RealizationBean bean);

    void bindRetry();

    void showLoading();

    void showContent();
}
