/*
 * Shows one air-quality card: a level icon, the numeric value, a quality label and a health advice
 * line, all derived from the single AQI string given to bindData. The constructor inflates the
 * layout and caches the four child views, so bindData works only after construction. The click
 * listener is set once; whether a click navigates depends on the flag stored by the most recent
 * bindData call.
 */
package com.weather.rainbow.main.fifteen.one.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.utils.ContextUtils;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.mark.R;

import java.util.Locale;

public class FifteenDayAqiView extends FrameLayout {

    public ImageView levelIcon;
    public TextView valueText;
    public TextView airQualityText;
    public TextView descText;
    /**
     * Written by each bindData call and read only when a click happens, so rebinding can switch
     * navigation on or off without replacing the listener.
     */
    public boolean clickEnabled;

    public FifteenDayAqiView(Context context) {
        this(context, null);
    }

    public FifteenDayAqiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FifteenDayAqiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, 2131427888, this);

        levelIcon = findViewById(R.id.iv_level_icon);
        valueText = findViewById(R.id.tv_aqi_value);
        airQualityText = findViewById(R.id.tv_aqi_quality);
        descText = findViewById(R.id.tv_aqi_desc);

        // The two XAnn calls come before the clickEnabled check, so they run on every click, even
        // when navigation is off.
        setOnClickListener(v -> {
            XAnn.trackView(FifteenDayAqiView.this, "5a9a67734092b38b8af62c59113b596e");

            XAnn.trackEvent("5a9a67734092b38b8af62c59113b596e");


            if (!clickEnabled) {
                return;
            }
            // Casts the activity found for this view's context to FragmentActivity; any other
            // activity type throws ClassCastException here.
            HomeTabNavigator.showAirQualityTab((FragmentActivity) ContextUtils.getActivity(getContext()));
        });
    }

    public void bindData(String aqiValueText, boolean enableAqiClick) {
        clickEnabled = enableAqiClick;
        // A null value hides the whole card and returns before any child view is touched.
        ContextUtils.setVisible(aqiValueText != null, this);
        if (aqiValueText == null) {
            return;
        }
        // Parsed once and reused for the label, advice and icon; a non-numeric string throws
        // NumberFormatException after the card has already been made visible.
        float aqiValue = Float.parseFloat(aqiValueText);
        valueText.setText(aqiValueText);
        // The level text is prefixed with 空气, so a level text X is shown as 空气X.
        airQualityText.setText(String.format(Locale.CHINA, "空气%s", SkyResourceMapper.getAqiLevelText(aqiValue)));
        descText.setText(HomeUtilsKt.getHealthAdvice(aqiValue));
        levelIcon.setImageResource(HomeUtilsKt.getAqiIcon(aqiValue));
    }
}
