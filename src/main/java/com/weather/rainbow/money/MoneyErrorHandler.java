/*
 * Turns a money-feature error code into a reaction. Five codes are ignored silently. Code 401201
 * refreshes the token and user and then reopens the main screen. Any other code shows its message
 * as a toast, unless the message is empty or is exactly "timeout".
 */
package com.weather.rainbow.money;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.weather.lib.utils.ToastUtils;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;

import io.reactivex.functions.Consumer;

/**
 * 赚钱功能错误处理器
 */
public class MoneyErrorHandler {

    /**
     * 异常处理
     */
    public static void handleError(int errorCode, String errorMsg) {
        switch (errorCode){
            //以下错误码不做提示
            case 401001:
                break;
            case 401003:
                break;
            case 401201:
                //重新刷新token,并且重新打开主界面数据
                UserRepository.getInstance().refreshTokenAndUser()
                        .subscribe(new Consumer<UserBean>() {
                            @Override
                            public void accept(UserBean userBean) throws Exception {
                                // Navigation to the "/main/activity" route happens only after a
                                // successful refresh.
                                ARouter.getInstance().build("/main/activity").withTransition(0,0).navigation();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // 刷新失败时不做提示
                            }
                        });
                break;
            case 401202:
                break;
            case 400108:
                break;
            case 400118:
                break;
            default:
                // A timed-out request therefore shows no toast.
                if (!TextUtils.isEmpty(errorMsg)&&!"timeout".equals(errorMsg)) {
                    ToastUtils.showToast(errorMsg);
                }
                break;
        }
    }
}
