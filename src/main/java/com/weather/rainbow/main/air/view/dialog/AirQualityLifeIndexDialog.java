/*
 * Builds a centered, dimmed, full-width dialog that shows a title, a subtitle, an icon and a
 * description for one life-index entry. The constructor configures the window first and then sets
 * the content. Back presses and outside touches are disabled, so the dialog's own close control is
 * the only way to dismiss it.
 */
package com.weather.rainbow.main.air.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cq.weather.lib.base.BaseDialog;

public class AirQualityLifeIndexDialog extends BaseDialog {

    public AirQualityLifeIndexDialog(@NonNull Context context, String title, String subtitle, int icId, String description) {
        super(context);
        configureWindow();
        setupContent(title, subtitle, icId, description);
    }

    public final void configureWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The width and height changes are made on the attributes object and only take effect once
        // setAttributes writes it back below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setBackgroundDrawableResource(2131034520);

        window.setAttributes(params);
    }

    public final void setupContent(String title, String subtitle, int icId, String description) {
        setContentView(2131427702);

        setCancelable(false);//禁止返回键关闭弹窗
        setCanceledOnTouchOutside(false);//禁止点击其它区域关闭弹窗

        TextView titleTv = findViewById(2131232714);
        TextView subtitleTv = findViewById(2131232712);
        ImageView almancArrow = findViewById(2131231341);
        TextView descriptionTv = findViewById(2131232711);

        titleTv.setText(title);
        subtitleTv.setText(subtitle);
        // icId is passed straight to setImageResource, so callers must pass a valid image resource
        // id.
        almancArrow.setImageResource(icId);
        descriptionTv.setText(description);

        // Because of the cancel settings above, this listener is the only way to dismiss the
        // dialog.
        findViewById(2131232710).setOnClickListener(v -> dismiss());
    }
}
