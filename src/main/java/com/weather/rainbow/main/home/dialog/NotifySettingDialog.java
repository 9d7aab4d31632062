/*
 * Asks the user to turn on notifications, passing confirm and cancel presses to
 * NotifyActionListener. The constructor centers and dims the window, sets its width to 9/11 of the
 * screen and inflates the layout, then wires both buttons. The click handlers only call the
 * listener, which receives the dialog so it can close it.
 */
package com.weather.rainbow.main.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.weather.lib.base.BaseDialog;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.ScreenUtils;

/**
 * 通知设置弹窗
 */
public class NotifySettingDialog extends BaseDialog {
    public NotifyActionListener listener;

    public interface NotifyActionListener {
        void onConfirm(NotifySettingDialog dialog);
        void onCancel(NotifySettingDialog dialog);
    }

    public NotifySettingDialog(@NonNull Context context) {
        super(context);
        configureWindow();
        initViews();
        // Called after initViews, so its setCancelable(true) is overridden and the dialog ignores
        // back presses and outside touches.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth() * 9 / 11;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public final void initViews() {
        setContentView(R.layout.landing_dialog_open_notify);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // A null listener turns presses into no-ops. Because the field is read when the click
        // happens, a listener set after the dialog is built still receives presses.
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            }
        });
    }

    public void setListener(NotifyActionListener listener) {
        this.listener = listener;
    }
}
