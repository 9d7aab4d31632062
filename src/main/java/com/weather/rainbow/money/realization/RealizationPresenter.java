/*
 * Presenter for the withdrawal screen. It calls the model singletons and pushes results to the
 * view. Most subscriptions are tied through RxLife to the presenter's or the view's lifecycle on
 * the main thread. A withdrawal shows the overlay and submits the amount. On success it reloads
 * both the account and the list without clearing the cards.
 */
package com.weather.rainbow.money.realization;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.MoneyErrorHandler;
import com.weather.rainbow.money.main.bean.AccountBean;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.realization.bean.RealizationItemBean;
import com.weather.rainbow.money.realization.bean.RuleBean;
import com.weather.rainbow.money.realization.model.RealizationModel;
import com.weather.rainbow.money.realization.model.RuleModel;

import java.util.List;

public class RealizationPresenter extends XPresenter<RealizationContract$View> implements RealizationPresenterContract {

    public RealizationPresenter(@NonNull RealizationContract$View rootView) {
        super(rootView);
    }

    @Override
    public void loadList(boolean retryOnFail) {
        // A true flag means a full load: the cards drop to loading first, and a failure arms the
        // retry. refresh passes false, so the current cards stay visible and failures get only the
        // default error handling.
        if (retryOnFail) {
            //清空页面数据，显示loading
            this.view.clearCards();
        }
        RealizationModel.getInstance().fetchRealizationItems().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<List<RealizationItemBean>>() {
            @Override
            public void onSuccess(List<RealizationItemBean> cardBeans) {
                view.showItems(cardBeans);
            }

            @Override
            public void onError(int code, String msg) {
                // Keeps LeleObserver's own error handling before the screen-specific step.
                super.onError(code, msg);
                if (retryOnFail) {
                    view.showRetry();
                }
            }
        });
    }


    /**
     * 获取账户信息
     */
    public void loadAccount() {
        AccountModel.getInstance().fetchAccount().as(RxLife.asOnMain(this.view)).subscribe(new LeleObserver<AccountBean>() {
            @Override
            public void onSuccess(AccountBean data) {
                // The account is stored before the view is told, because updateGoldBalance reads
                // the balance back from AccountModel.
                AccountModel.getInstance().setAccount(data);
                view.updateGoldBalance();
            }
        });
    }

    /**
     * 刷新余额和列表
     */
    public void refresh() {
        loadAccount();
        loadList(false);
    }

    @Override
    public void onWithdraw(String money) {
        // The overlay blocks the cards until a callback hides it. Both paths hide it before the
        // toast or the error handler runs.
        view.setLoading(true);
        RealizationModel.getInstance().submitRequest(money).as(RxLife.asOnMain(this)).subscribe(new LeleObserver<String>() {
            @Override
            public void onSuccess(String data) {
                view.setLoading(false);
                ToastUtils.showToast("提现申请成功");
                refresh();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                view.setLoading(false);
                MoneyErrorHandler.handleError(code,msg);
            }
        });
    }

    @Override
    public void onRecordClick() {
        // Opens the rule page, which RealizationRuleActivity registers under this path, using the
        // given enter and exit animations.
        ARouter.getInstance().build("/money/rule")
                .withTransition(com.weather.rainbow.mark.R.anim.activity_anim_nochange, com.weather.rainbow.mark.R.anim.activity_anim_exit)
                .navigation(view.getActivity());
    }

    @Override
    public void loadRule() {
        RuleModel.getInstance().fetchRule().subscribe(new LeleObserver<RuleBean>() {
            @Override
            public void onSuccess(RuleBean data) {
                // The result is kept in the RuleModel singleton. Failures get only LeleObserver's
                // default handling.
                RuleModel.getInstance().setRule(data);
            }
        });
    }


}
