/*
 * Shows a sunrise and sunset header above a horizontally scrolling list of hourly forecasts. The
 * views and adapter are set up once at construction, and setHoursData then fills the header and
 * swaps the adapter's list on each refresh.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.rainbow.R;
import com.weather.rainbow.main.home.adapter.view.PredictionHourAdapter;
import com.weather.rainbow.main.home.view.base.WeatherSunTitleView;
import com.weather.rainbow.model.sky.bean.HoursData;

import java.util.ArrayList;
import java.util.List;

/**
 * 24 小时预测,日出 日落
 */
public class NewsTwentyFourHourView extends FrameLayout {


    public WeatherSunTitleView sunView;
    public RecyclerView hourRecyclerView;
    public PredictionHourAdapter hourAdapter;

    public NewsTwentyFourHourView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewsTwentyFourHourView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsTwentyFourHourView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.weather_home_twenty_four_hours_daily_itemview, this);
        sunView = (WeatherSunTitleView) findViewById(R.id.twenty_four_hours_daily_title);
        hourRecyclerView = (RecyclerView) findViewById(R.id.hour_recycle_view);
        // Horizontal and not reversed, so hours run left to right in list order.
        hourRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        hourAdapter = new PredictionHourAdapter(new ArrayList<>());
        hourRecyclerView.setAdapter(hourAdapter);
    }

    /**
     * The header shows only when both times are non-empty. If either is missing it becomes
     * INVISIBLE, which keeps its space, so the hour list does not shift up.
     */
    public void setHoursData(String sunupTime, String sundownTime, List<HoursData> hoursData) {
        if (!TextUtils.isEmpty(sundownTime) && !TextUtils.isEmpty(sunupTime)) {
            sunView.setVisibility(VISIBLE);
            sunView.setSunDownTime(sundownTime);
            sunView.setSunUpTime(sunupTime);
        } else {
            sunView.setVisibility(INVISIBLE);
        }
        // Runs whatever the sun times are, so the hourly data still updates when the header is
        // hidden.
        hourAdapter.setList(hoursData);
    }
}
