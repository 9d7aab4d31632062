/*
 * Two-step phone login. sendCode checks the number, stores it on the repository's user and asks
 * for an SMS code. login sends the typed code for that stored phone and closes on success. Both
 * steps throttle rapid taps and bind their requests to the activity lifecycle.
 */
package com.weather.rainbow.money.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.network.parsers.ApiExceptions;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.base.BaseActivity;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.MoneyErrorHandler;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.mark.R;

import io.reactivex.Observable;

/**
 * 登录: the phone number gets an SMS code, and the code binds the phone to the current account,
 * which then counts as logged in; a phone that already has an account logs into that one.
 */
@Route(path = "/money/login")
public class SignInActivity extends BaseActivity {

    public EditText phoneInput;
    public EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    public final void sendCode() {
        String phone = phoneInput.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // The throttle runs after validation, so a wrong number still gets its hint on every tap.
        if (ThrottleUtils.isRapidCall()) return;
        UserRepository repository = UserRepository.getInstance();
        // requestLoginSmsCode takes no phone, so a user must exist and carry the number before the
        // request is made.
        repository.getOrCreateUser();
        repository.updatePhone(phone);
        repository.requestLoginSmsCode().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast("验证码已发送");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                MoneyErrorHandler.handleError(code, msg);
            }
        });
    }

    public final void login() {
        String code = codeInput.getText().toString().trim();
        // The phone read here is the stored one, not the input field, so editing the field after
        // the code was sent has no effect; with no stored phone, login asks for a code first.
        if (TextUtils.isEmpty(UserRepository.getInstance().getOrCreateUser().getUserPhone()) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请先获取验证码");
            return;
        }
        if (ThrottleUtils.isRapidCall()) return;
        // Only an ApiExceptions carrying 400103 is retried, through changePhone with the same
        // code; every other failure reaches onError below unchanged.
        UserRepository repository = UserRepository.getInstance();
        // A phone that already has an account (400103 to the bind) logs into that account.
        repository.loginWithPhone(code).onErrorResumeNext(e -> e instanceof ApiExceptions && ((ApiExceptions) e).getErrorCode() == 400103
                ? repository.changePhone(code) : Observable.<UserBean>error(e)).as(RxLife.asOnMain(this)).subscribe(new LeleObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                ToastUtils.showToast("登录成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed login leaves the page open with both inputs kept, so the user can
                // retry.
                MoneyErrorHandler.handleError(code, msg);
            }
        });
    }
}
