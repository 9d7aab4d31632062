/*
 * Contract that the record screen's presenter drives: the presenter switches loading and error
 * states and hands over income and withdrawal record lists, while the view side is typed to
 * RealizationRecordPresenter.
 */
package com.weather.rainbow.money.detailed;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.money.detailed.bean.DepositItemBean;
import com.weather.rainbow.money.detailed.bean.IncomeItemBean;

import java.util.List;

public interface IncomeDetailedContract$View extends BaseView<RealizationRecordPresenter> {
    // 显示收益记录列表
    void showIncomeList(List<IncomeItemBean> incomeBeans);

    // 显示提现记录列表
    void showDepositList(List<DepositItemBean> depositBeans);

    // 显示加载状态
    void showLoading();

    // 显示错误状态
    void showError();

    // 隐藏加载状态
    void hideLoading();
}
