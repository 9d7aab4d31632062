/*
 * Prompts the user about location settings with confirm and cancel buttons whose presses go to
 * SettingActionListener. The constructor positions and sizes the window, inflates the layout and
 * attaches the click handlers. It then makes the dialog non-cancelable, so the buttons' listener
 * is the way out.
 */
package com.weather.rainbow.main.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.weather.lib.base.BaseDialog;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.ScreenUtils;

/**
 * Setting状态弹窗
 */
public class GPSSettingDialog extends BaseDialog {

    public SettingActionListener listener;

    public interface SettingActionListener {
        void onConfirm(GPSSettingDialog dialog);
        void onCancel(GPSSettingDialog dialog);
    }

    public GPSSettingDialog(@NonNull Context context) {
        super(context);
        configureWindow();
        initViews();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 9/11 of the screen width in integer math; for 720 pixels, 720 * 9 / 11 =
        // 589.
        params.width = ScreenUtils.getScreenWidth() * 9 / 11;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public final void initViews() {
        setContentView(R.layout.landing_dialog_loc_setting);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses are ignored until setListener supplies a listener.
                if (listener != null) {
                    // Inside the anonymous listener a plain this is the OnClickListener, so
                    // GPSSettingDialog.this is needed to hand the dialog itself to the callback.
                    listener.onConfirm(GPSSettingDialog.this);
                }
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(GPSSettingDialog.this);
                }
            }
        });
    }

    public void setListener(SettingActionListener listener) {
        this.listener = listener;
    }
}
