/*
 * Runs the Alipay SDK's OpenAuthTask to get an auth_code. On code 9000 with a non-empty auth_code,
 * it exchanges the code for a UserBean through UserRepository.loginWithAlipay. The callback
 * receives that user or null. Codes 5000, 4001 and 4000 show a toast before null, and login errors
 * pass through MoneyErrorHandler first. The activity must also be a LifecycleOwner, because it is
 * cast for the RxLife binding.
 */
package com.weather.rainbow.money.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.OpenAuthTask;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.MoneyErrorHandler;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝authCode获取辅助类
 */
public class AlipayAuthHelper {

    /**
     * 拉起支付宝授权页面
     */
    public static void login(Activity activity, AuthCallback callback) {
        Map<String,String> params = new HashMap<>();

        params.put("url","https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        // Read from app metadata under this key and passed as the SDK's first argument.
        String appId = AppMeta.getMetaString("ALI_PAY_PULL_UP_SCHEME");
        OpenAuthTask mAuthTask = new OpenAuthTask(activity);
        mAuthTask.execute(appId, OpenAuthTask.BizType.AccountAuth,
                params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, String memo, Bundle bundle) {
                        // Every outcome but a successful login reports null to the callback.
                        if (code == 9000) {
                            String auth_code = bundle.getString("auth_code");
                            // An empty or missing auth_code reports null without a toast.
                            if (!TextUtils.isEmpty(auth_code)) {
                                //如果authCode获取成功，则直接登陆
                                UserRepository.getInstance().loginWithAlipay(auth_code)
                                        .as(RxLife.asOnMain((LifecycleOwner) activity))
                                        .subscribe(new LeleObserver<UserBean>() {
                                            @Override
                                            public void onSuccess(@NonNull UserBean userBean) {
                                                if (callback!=null) {
                                                    callback.onResult(userBean);
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String msg) {
                                                // Runs the base handling first. MoneyErrorHandler
                                                // may then toast, or refresh the token, depending on
                                                // the code, before null is reported.
                                                super.onError(code, msg);
                                                MoneyErrorHandler.handleError(code,msg);
                                                if (callback!=null) {
                                                    callback.onResult(null);
                                                }
                                            }
                                        });
                            } else if (callback != null) {
                                callback.onResult(null);
                            }
                        } else if (code == 5000) {
                            ToastUtils.showToast("稍后重试即可");
                            if (callback!=null) {
                                callback.onResult(null);
                            }
                        } else if (code == 4001) {
                            ToastUtils.showToast("未安装支付宝");
                            if (callback!=null) {
                                callback.onResult(null);
                            }
                        } else if (code == 4000) {
                            ToastUtils.showToast("未知错误");
                            if (callback!=null) {
                                callback.onResult(null);
                            }
                        } else if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }, true
        );

    }

    /**
     * Receives the logged-in user, or null on every failure path. Each call site null-checks the
     * callback, so passing null is allowed.
     */
    public interface AuthCallback{
        void onResult(UserBean userBean);
    }
}
