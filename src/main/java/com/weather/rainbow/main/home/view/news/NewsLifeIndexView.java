/*
 * Life index card for the news-style home page. It inflates a layout holding a titled calendar
 * view and a life index grid, and setData pushes calendar and index data into them and wires the
 * taps. Tapping the calendar only records analytics. Tapping an index tile opens a dialog built
 * from that tile's data, the location and the first day of the daily list.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.dialog.LifeIndexDialog;
import com.weather.rainbow.main.home.view.base.LifeIndexView;
import com.weather.rainbow.main.home.view.base.WeatherBaseTitleView;
import com.weather.rainbow.main.home.view.base.WeatherCalendarView;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.ExponentData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;

import java.util.List;

/**
 * 首页新闻样式的生活指数组件
 */
public class NewsLifeIndexView extends FrameLayout {


    public LifeIndexView lifeIndexView;
    public WeatherCalendarView calendarView;

    public NewsLifeIndexView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewsLifeIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsLifeIndexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. The title is fixed here, and both child views are looked up
     * after inflating, so they are non-null before setData runs.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.weather_more_news_calendar_itemview, this);
        WeatherBaseTitleView titleView = (WeatherBaseTitleView) findViewById(R.id.news_life_weather_title);
        titleView.setTitle("生活指数");
        calendarView = findViewById(R.id.calendarView);
        lifeIndexView = findViewById(R.id.news_calendar_life_index);
    }

    /**
     * Each call replaces both click listeners, so the dialog always uses the gpsData and day list
     * from the latest call.
     */
    public void setData(WallCalendarData calendar, List<ExponentData> exponentData, GPSData gpsData, List<EveryDayData> everyDayDataList) {

        calendarView.setData(calendar);
        lifeIndexView.setData(exponentData);
        //统计
        calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both calls use the same key, so the view and the event are logged together.
                XAnn.trackView(view, "db88bb397b423c19d969811a1b4e6a0b");
                XAnn.trackEvent("db88bb397b423c19d969811a1b4e6a0b");
            }
        });

        lifeIndexView.setLifeIndexViewItemClickListener((position, exponent) -> {
            LifeIndexDialog lifeIndexDialog = new LifeIndexDialog(getContext());
            // everyDayDataList must be non-empty when a tile is tapped, because get(0) throws on
            // an empty list.
            lifeIndexDialog.bindData(exponent, gpsData, everyDayDataList.get(0));
            lifeIndexDialog.show();
        });
    }


}
