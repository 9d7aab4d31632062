/*
 * Binds one day of the AQI trend per cell: the relative day name, the MM/dd date, the day's AQI
 * number and level text, and a level-colored dot background. It then hands the item to the chart
 * view, which draws this day's point and the line halves toward its neighbours.
 */
package com.weather.rainbow.main.air.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.R;
import com.weather.rainbow.main.air.view.SkyAirQualityDayChartView;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.wrap.AqiDayInnerData;

import java.util.List;

public class WeatherAqiDayAdapter extends BaseQuickAdapter<AqiDayInnerData, BaseViewHolder> {

    /**
     * The raw List is expected to hold AqiDayInnerData items, as SkyAirQualityDayView builds them.
     */
    public WeatherAqiDayAdapter(List data) {
        super(R.layout.item_aqi_day, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AqiDayInnerData item) {
        TextView time = (TextView) helper.findView(R.id.tv_item_time);
        TextView dateText = (TextView) helper.findView(R.id.tv_item_date);
        TextView aqiText = (TextView) helper.findView(R.id.tv_item_aqi_text);
        TextView levelText = (TextView) helper.findView(R.id.tv_item_level_text);
        SkyAirQualityDayChartView lineView = (SkyAirQualityDayChartView) helper.findView(R.id.air_quality_day_chart_view);
        View color = helper.findView(R.id.air_quality_day_level);
        time.setText(item.getTime());
        dateText.setText(item.getDate());
        aqiText.setText(String.valueOf(item.getCurrentValue()));
        // getCurrentValue is an int, so it is converted to Float for the level text and color
        // lookups.
        levelText.setText(HomeUtilsKt.getAqiLevelText(Float.valueOf(item.getCurrentValue())));
        if (color.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) color.getBackground()).setColor(helper.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(item.getCurrentValue()))));
        }
        // The chart view recomputes its points and gradients and invalidates itself, so a recycled
        // cell redraws with this day's data.
        lineView.setDayChartData(item);
    }
}
