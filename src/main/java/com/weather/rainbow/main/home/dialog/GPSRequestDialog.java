/*
 * Asks the user for location permission, showing a looping animation and two buttons whose presses
 * go to RequestActionListener. The constructor sizes the window to 9/11 of the screen width,
 * inflates the layout, starts the animation and wires the buttons, then makes the dialog
 * non-cancelable. The click handlers only call the listener, which receives the dialog so it can
 * close it.
 */
package com.weather.rainbow.main.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cq.weather.lib.base.BaseDialog;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.ScreenUtils;

/**
 * Request状态弹窗
 */
public class GPSRequestDialog extends BaseDialog {
    public RequestActionListener listener;

    public interface RequestActionListener {
        void onConfirm(GPSRequestDialog dialog);
        void onCancel(GPSRequestDialog dialog);
    }

    public GPSRequestDialog(@NonNull Context context) {
        super(context);
        configureWindow();
        initViews();
        // Runs after initViews, overriding its setCancelable(true), so back presses and outside
        // touches leave the dialog open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth() * 9 / 11;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public final void initViews() {
        setContentView(R.layout.landing_dialog_loc_permiss);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_animation_view);
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.setImageAssetsFolder("location/images");
        lottieAnimationView.setAnimation("location/location_loading_data.json");
        lottieAnimationView.playAnimation();

        // With no listener set, a press does nothing. Because the field is read at click time,
        // setListener may be called after construction.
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

    public void setListener(RequestActionListener listener) {
        this.listener = listener;
    }
}
