/*
 * Presenter for the single withdrawal detail screen. Given an order number, it fetches the
 * matching record from the RealizationModel singleton. It then moves the view from loading to
 * content with that record, or to a retry state on failure.
 */
package com.weather.rainbow.money.detailed;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.detailed.bean.RealizationBean;
import com.weather.rainbow.money.detailed.model.RealizationModel;

public class RealizationDetailPresenter extends XPresenter<RealizationDetailedContract$View> implements RealizationDetailPresenterContract {

    public RealizationModel detailModel;

    public RealizationDetailPresenter(@NonNull RealizationDetailedContract$View view) {


        super(view);
        detailModel = RealizationModel.getInstance();

    }

    @Override
    public void loadDetail(String orderNo) {
        view.showLoading();
        detailModel.getRealizationByOrder(orderNo)
                .as(RxLife.asOnMain(this.view)).subscribe(new LeleObserver<RealizationBean>() {
            @Override
            public void onSuccess(RealizationBean bean) {
                // Content is shown before the record is bound, so the detail views are visible
                // when showDetail fills them.
                view.showContent();
                view.showDetail(bean);
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // On failure, the view is asked to bind a retry action instead of showing content.
                view.bindRetry();
            }
        });
    }
}
