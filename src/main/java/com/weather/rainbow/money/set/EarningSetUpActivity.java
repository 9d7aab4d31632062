/*
 * Shows the phone number and Alipay state of the current rewards user and logs out on request. The
 * user comes from UserRepository, which creates one if none exists, so the fields have something
 * to show. Logout calls refreshTokenAndUser, and the page closes only if that succeeds.
 */
package com.weather.rainbow.money.set;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.base.BaseActivity;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.MoneyErrorHandler;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.mark.R;

/**
 * The rewards account settings: the logged-in phone and Alipay, and logging out (the account goes
 * back to a guest).
 */
@Route(path = "/setting/setting")
public class EarningSetUpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_setup);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        UserBean user = UserRepository.getInstance().getOrCreateUser();
        ((TextView) findViewById(R.id.tv_phone)).setText(user.getUserPhone());
        ((TextView) findViewById(R.id.tv_alipay)).setText(user.isBindAlipay() ? user.getUserRealName() : "未绑定");
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            // Taps too close together are dropped, so one logout sends a single request.
            if (ThrottleUtils.isRapidCall()) return;
            // RxLife ties the subscription to this activity, with callbacks on the main thread, so
            // a reply that arrives after the page is gone is not delivered.
            UserRepository.getInstance().refreshTokenAndUser().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    ToastUtils.showToast("已退出登录");
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure a message is shown and the page stays open, so the user can tap
                    // again.
                    super.onError(code, msg);
                    MoneyErrorHandler.handleError(code, msg);
                }
            });
        });
    }
}
