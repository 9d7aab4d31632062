/*
 * Shows the detail for one life index entry together with the day's weather and the location. The
 * constructor sizes the window and looks up every view once, and bindData then fills those views.
 * So bindData must follow construction, and it can be called again to show another entry. The
 * dialog cannot be cancelled by the back key or an outside touch; the close button dismisses it.
 */
package com.weather.rainbow.main.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cq.weather.lib.base.BaseDialog;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.ScreenUtils;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.ExponentData;
import com.weather.rainbow.model.sky.bean.GPSData;

/**
 * 生活指数详情弹窗，展示生活指数详细的详文信息
 */
public class LifeIndexDialog extends BaseDialog {

    public ImageView iconImage;
    public TextView tempText;
    public TextView detailText;
    public ImageView locateIcon;
    public TextView locationText;
    public TextView indexText;
    public TextView descText;
    
    public LifeIndexDialog(@NonNull Context context) {
        super(context);
        configureWindow();
        initViews();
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
        setContentView(R.layout.landing_dialog_life_index);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        indexText = findViewById(R.id.index_text);
        tempText = findViewById(R.id.temp_text);
        detailText = findViewById(R.id.detail_text);
        locationText = findViewById(R.id.location_text);
        locateIcon = findViewById(R.id.locate_icon);
        descText = findViewById(R.id.desc_text);
        iconImage = findViewById(R.id.icon_image);
        
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
    }

    /**
     * Every argument must be non-null, since each is dereferenced with no check.
     */
    public void bindData(ExponentData exponentData, GPSData gpsData, EveryDayData everyDayData) {
        indexText.setText(exponentData.getName() + ": " + exponentData.getCategory());
        // Joins the day text, the high, a slash, the low and a degree sign with no spaces; for
        // example, text Sunny with max 30 and min 20 gives Sunny30/20°.
        tempText.setText(everyDayData.getTextDay() + everyDayData.getTempMax() + "/" + everyDayData.getTempMin() + "°");
        
        // The locate icon is shown only when the location is marked as located; otherwise it is
        // removed from the layout.
        if (gpsData.isLocate()) {
            locateIcon.setVisibility(View.VISIBLE);
        } else {
            locateIcon.setVisibility(View.GONE);
        }
        
        locationText.setText(gpsData.getDisplayName());
        descText.setText(exponentData.getText());
        // SkyResourceMapper picks the icon resource from the index type.
        iconImage.setImageResource(SkyResourceMapper.getLevelIconRes(exponentData.getType()));
    }
}
