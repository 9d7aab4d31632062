/*
 * Shows a full-width, non-cancelable dialog that only its close button can dismiss, and whose copy
 * button puts a fixed account string on the clipboard and shows a toast. After a copy, a
 * two-second RxJava timer fires and opens the WeChat app through the WeChat open SDK if it is
 * reported installed, or shows a toast otherwise. The IWXAPI instance is created lazily on the
 * first timer firing and reused on later copies. Both buttons log the click through XAnn before
 * acting.
 */
package com.weather.rainbow.money.main.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.BaseDialog;
import com.cq.weather.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdanor.xmads.R;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CustomerDialog extends BaseDialog {

    /**
     * Stays null until the first copy click's timer fires and initWxApi fills it.
     */
    public IWXAPI wxApi;

    public CustomerDialog(@NonNull Context context) {
        super(context);
        initWindow();
        initViews();
    }

    public final void initWindow() {
        Window window = getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM restores the default input-method interaction for this
        // window; FLAG_DIM_BEHIND dims what lies behind the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent width with wrap-content height: the dialog spans the screen width and is as
        // tall as its layout.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public final void initViews() {
        setContentView(R.layout.dialog_customer);
        // With both cancel paths off, back presses and outside taps do nothing.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.qrcodeClose).setOnClickListener(v -> {
            XAnn.trackView(v, "7f791d3ec958071665422e9ad435576d");
            XAnn.trackEvent("7f791d3ec958071665422e9ad435576d");
            dismiss();
        });
        findViewById(R.id.qrcodeCopy).setOnClickListener(v -> {
            XAnn.trackView(v, "f60c91b41c1c7e8453c8c05e1c028b46");
            XAnn.trackEvent("f60c91b41c1c7e8453c8c05e1c028b46");
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText("example_service01");
            ToastUtils.showToast("复制成功");

            // Open WeChat shortly after the account has been copied
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Builds the WeChat API handle on the first firing and reuses it on later
                    // copies.
                    if (wxApi == null) {
                        initWxApi();
                    }

                    if (wxApi == null) {
                        ToastUtils.showToast("微信跳转失败");
                    }
                    // openWXApp runs only when the SDK reports WeChat as installed; otherwise a
                    // toast is shown instead.
                    if (wxApi.isWXAppInstalled()) {
                        wxApi.openWXApp();
                    } else {
                        ToastUtils.showToast("请先安装微信之后添加");
                    }
                }
            });

        });
    }

    /**
     * The app id is read through AppMeta under the key WX_SHARE_ID; the final true argument asks
     * the SDK to check the app signature.
     */
    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), AppMeta.getMetaString("WX_SHARE_ID"), true);
    }


}
