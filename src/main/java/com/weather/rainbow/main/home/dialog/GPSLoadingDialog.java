/*
 * Shows a looping location loading animation in a centered, dimmed window with no buttons. The
 * constructor sizes the window, inflates the layout and starts the animation. It then makes the
 * dialog non-cancelable, so only code holding the dialog can dismiss it.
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
 * 加载定位状态/loading弹窗，不可关闭
 */
public class GPSLoadingDialog extends BaseDialog {


    public GPSLoadingDialog(@NonNull Context context) {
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
        // Multiplying before dividing keeps integer precision: a 1080 pixel screen gives 1080 * 9
        // / 11 = 883.
        params.width = ScreenUtils.getScreenWidth() * 9 / 11;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public final void initViews() {
        setContentView(R.layout.landing_dialog_loc_loading);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_animation_view);
        // Image assets for the animation load from location/images, and a repeat count of -1 makes
        // the animation loop indefinitely.
        lottieAnimationView.setImageAssetsFolder("location/images");
        lottieAnimationView.setAnimation("location/location_loading_data.json");
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
    }
}
