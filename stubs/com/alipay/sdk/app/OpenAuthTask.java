// Stand-in for the Alipay SDK's authorization task (com.alipay.sdk.app.OpenAuthTask): no Alipay app
// here, so every authorization answers 6001 (cancelled by the user) on the main thread, unless a
// test sets another answer with answerWith.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int CANCELED = 6001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    private static int answerCode = CANCELED;
    private static Bundle answerBundle = new Bundle();

    /** The answer of the next authorizations (code, and the bundle, e.g. "auth_code"). */
    public static void answerWith(int code, Bundle bundle) {
        answerCode = code;
        answerBundle = bundle == null ? new Bundle() : bundle;
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        int code = answerCode;
        Bundle bundle = new Bundle(answerBundle);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, code == CANCELED ? "用户取消" : "", bundle));
    }
}
