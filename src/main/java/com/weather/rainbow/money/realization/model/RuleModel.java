/*
 * Caches the withdraw rule in one shared instance and answers whether many-amount withdrawal
 * applies. checkWithdrawRule fetches the rule only while none is cached, stores it, then reports
 * through RuleCallback; later calls answer from the cache.
 */
package com.weather.rainbow.money.realization.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.realization.bean.RuleBean;

import io.reactivex.Observable;

public class RuleModel {

    public RuleBean rule;

    public static RuleModel getInstance() {
        return RuleModelHolder.instance;
    }

    public RuleModel() {

    }


    public RuleBean getRule() {
        // Creates an empty RuleBean when none is cached; its null ruleType makes isA return true,
        // and the now non-null rule stops checkWithdrawRule from fetching.
        if (rule == null) {
            rule = new RuleBean();
        }
        return rule;
    }

    public void checkWithdrawRule(RuleCallback callback) {
        if (rule == null) {
            // The callback runs only on success; onError just defers to LeleObserver, so a failed
            // fetch reports nothing and leaves rule null, and the next call fetches again.
            fetchRule().subscribe(new LeleObserver<RuleBean>() {
                @Override
                public void onSuccess(RuleBean ruleBean) {
                    setRule(ruleBean);
                    if (callback != null) {
                        boolean isManyWithdraw = isManyAmountWithdraw();
                        callback.onResult(isManyWithdraw);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    super.onError(code, errorMsg);
                }
            });
        } else {
            if (callback != null) {
                boolean isManyWithdraw = isManyAmountWithdraw();
                callback.onResult(isManyWithdraw);
            }
        }
    }


    public boolean isManyAmountWithdraw() {
        return getRule().isA();
    }

    public Observable<RuleBean> fetchRule() {
        return RxOk.postJson(ApiUrls.WITHDRAW_RULE_URL)
                .asParser(LeleApiResultParser.create(RuleBean.class))
                .doOnNext(this::setRule);
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }


    public static final class RuleModelHolder {
        public static RuleModel instance = new RuleModel();
    }

    public interface RuleCallback {
        void onResult(boolean isWithdrawMany);
    }

}
