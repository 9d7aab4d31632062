/*
 * Header view for current air quality. It inflates its layout, then setData fills the level label,
 * health advice and update-time label from an AirQualityNowData and wires the about link. setData
 * keeps the AQI string in aqiValue, which hasAqi checks and animateProgress reads later. setData
 * must therefore run before animateProgress for the ring to fill.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.weather.rainbow.R;
import com.weather.rainbow.main.air.bean.AirQualityBean;
import com.weather.rainbow.main.air.view.progress.CircleProgressBar;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;

public class AirQualityTopLottie extends ConstraintLayout {
    public TextView labelView;
    public TextView subtitleView;
    public TextView aboutView;
    public TextView statusText;
    public TextView levelText;
    public CircleProgressBar progressBar;

    public AirQualityNowData nowData;
    /**
     * Holds the raw AQI string from the last setData call and stays null until then.
     */
    public String aqiValue;

    public boolean hasAqi() {
        return !TextUtils.isEmpty(aqiValue);
    }

    public AirQualityTopLottie(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AirQualityTopLottie(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AirQualityTopLottie(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the child views are found before any setData call.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_air_top, this);
        labelView = findViewById(R.id.tv_air_top_label);
        subtitleView = findViewById(R.id.tv_air_top_subtitle);
        levelText = findViewById(R.id.tv_aqi_level_text);
        aboutView = findViewById(R.id.tv_air_top_about);
        statusText = findViewById(R.id.tv_aqi_level_status);
        progressBar = findViewById(R.id.circle_progress_air);
    }

    public void setData(AirQualityBean.NowWithText data) {
        this.nowData = data.data;
        // Float.parseFloat parses this string in several places below. A null value throws
        // NullPointerException, and a non-numeric one throws NumberFormatException.
        aqiValue = nowData.getAqi();

        String label = data.label;

        levelText.setText(HomeUtilsKt.getAqiLevelText(Float.parseFloat(nowData.getAqi())));

        statusText.setText(HomeUtilsKt.getHealthAdvice(Float.parseFloat(nowData.getAqi())));

        labelView.setText(HomeUtilsKt.showUpdateTime(label));

        // The listener reads the nowData field at click time, so it sends the AQI from the latest
        // setData. Each call replaces the previous listener.
        aboutView.setOnClickListener(v -> {
            XAnn.trackView(this, "300ad0b99e417abc15e7229e7a8a58a9");
            ARouter.getInstance().build("/aqi/aboutActivity").withString("from", "aqi")
                    .withFloat("value", Float.parseFloat(nowData.getAqi())).withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit)
                    .navigation(getContext());
        });
    }

    /**
     * Resets the ring at once, then 200 ms later fills it with the AQI as progress and its level
     * color. With no aqiValue the ring stays reset.
     */
    public void animateProgress() {
        progressBar.resetProgress();
        postDelayed(() -> {
            if (!TextUtils.isEmpty(aqiValue)) {
                float value = Float.parseFloat(aqiValue);
                int colorValue = HomeUtilsKt.getAqiColor(value);
                progressBar.setCircleColor(colorValue);
                progressBar.setCurrentProgress(value);
            }
        }, 200);
    }

}
