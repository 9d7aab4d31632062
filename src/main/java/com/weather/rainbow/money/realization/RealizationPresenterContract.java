/*
 * Actions the fragment hands its presenter: load the amounts and the rule, withdraw, and open the
 * rule page.
 */
package com.weather.rainbow.money.realization;

import com.cq.weather.lib.mvp.Presenter;

public interface RealizationPresenterContract extends Presenter {
    void loadList(boolean retryOnFail); //加载数据

    void onWithdraw(String money);

    void onRecordClick();

    void loadRule();
}
