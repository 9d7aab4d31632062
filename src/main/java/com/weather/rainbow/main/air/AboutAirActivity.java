package com.weather.rainbow.main.air;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;

import java.text.DecimalFormat;

/**
 * 空气质量说明页: the reading it was opened for, "from" ("aqi" from the gauge, or a pollutant such
 * as "PM2.5" from its row) with its "value", coloured by that reading's own scale.
 */
@Route(path = "/aqi/aboutActivity")
public class AboutAirActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_air);
        String from = getIntent().getStringExtra("from");
        float value = getIntent().getFloatExtra("value", 0f);
        findViewById(R.id.tv_about_air_back).setOnClickListener(v -> finish());
        TextView titleView = findViewById(R.id.tv_about_air_title);
        TextView valueView = findViewById(R.id.tv_about_air_value);
        titleView.setText("aqi".equals(from) ? "空气质量指数 AQI" : from);
        valueView.setText(new DecimalFormat("0.##").format(value));
        valueView.setTextColor(getResources().getColor(getLevelColor(from, value)));
    }

    /**
     * The colour resource of value on the scale of from; the AQI scale for "aqi" and anything else.
     */
    public static int getLevelColor(String from, float value) {
        switch (from == null ? "" : from) {
            case "PM2.5":
                return HomeUtilsKt.getPm25ColorRes(value);
            case "PM10":
                return HomeUtilsKt.getPm10ColorRes(value);
            case "SO2":
                return HomeUtilsKt.getSo2ColorRes(value);
            case "NO2":
                return HomeUtilsKt.getNo2ColorRes(value);
            case "CO":
                return HomeUtilsKt.getCoColorRes(value);
            case "O3":
                return HomeUtilsKt.getO3ColorRes(value);
            default:
                return HomeUtilsKt.getAqiColor(value);
        }
    }
}
