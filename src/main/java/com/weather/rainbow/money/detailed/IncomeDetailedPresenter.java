/*
 * Presenter that loads the first page of both record lists for the detail screen, using the shared
 * income and withdrawal model singletons. Each load first asks the view to show loading, then
 * either hides it and hands over the list on success, or shows the error state on failure. Both
 * loads share one loading state, so whichever succeeds first hides the loading view for both.
 */
package com.weather.rainbow.money.detailed;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.detailed.bean.DepositItemBean;
import com.weather.rainbow.money.detailed.bean.IncomeItemBean;
import com.weather.rainbow.money.detailed.model.DepositModel;
import com.weather.rainbow.money.detailed.model.IncomeModel;
import com.weather.rainbow.money.main.model.AccountModel;

import java.util.List;

public class IncomeDetailedPresenter extends XPresenter<IncomeDetailedContract$View>
        implements RealizationRecordPresenter {
    public IncomeModel incomeModel;
    public DepositModel depositModel;

    public IncomeDetailedPresenter(@NonNull IncomeDetailedContract$View view) {
        super(view);
        incomeModel = IncomeModel.getInstance();
        depositModel = DepositModel.getInstance();
        AccountModel.getInstance();

    }

    //加载收益记录
    @Override
    public void loadDepositList(int pageSize, int pageIndex) {
        view.showLoading();
        incomeModel.getIncomeList(pageSize,pageIndex)
                .as(RxLife.asOnMain(this.view)).subscribe(new LeleObserver<List<IncomeItemBean>>() {

            @Override
            public void onSuccess(List<IncomeItemBean> incomeItemBeans) {
                view.hideLoading();
                view.showIncomeList(incomeItemBeans);
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                view.showError();

            }
        });
    }

    //加载提现记录
    @Override
    public void loadIncomeList(int pageSize, int pageIndex) {
        view.showLoading();
        depositModel.getDepositList(pageSize,pageIndex)
                .as(RxLife.asOnMain(this.view)).subscribe(new LeleObserver<List<DepositItemBean>>(){

            @Override
            public void onSuccess(List<DepositItemBean> depositItemBeans) {
                view.hideLoading();
                view.showDepositList(depositItemBeans);
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                view.showError();
            }
        });
    }

}
