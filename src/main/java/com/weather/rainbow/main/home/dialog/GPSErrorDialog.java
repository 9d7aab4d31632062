/*
 * Shows the location error dialog and reports the user's choice through ErrorActionListener. The
 * constructor centers and dims the window, inflates the layout and wires both buttons, then makes
 * the dialog non-cancelable. The click handlers only call the listener, which is read at click
 * time and may be set after construction.
 */
package com.weather.rainbow.main.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.weather.lib.base.BaseDialog;
import com.weather.rainbow.R;

/**
 * Error状态弹窗
 */
public class GPSErrorDialog extends BaseDialog {
    public ErrorActionListener listener;

    public interface ErrorActionListener {
        void onConfirm(GPSErrorDialog dialog);
        void onCancel(GPSErrorDialog dialog);
    }

    public GPSErrorDialog(@NonNull Context context) {
        super(context);
        configureWindow();
        initViews();
        // These calls run after initViews has set cancelable to true, so the back key and outside
        // touches cannot close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Only the height is set here; the width keeps whatever the window attributes already
        // hold, unlike the 9/11 screen width used by the other dialogs.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public final void initViews() {
        setContentView(R.layout.landing_dialog_loc_error);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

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

    public void setListener(ErrorActionListener listener) {
        this.listener = listener;
    }
}
