/*
 * Binds one item of a daily forecast list: a relative day name and an MM/dd date from fxDate, the
 * day and night icons and texts, the max and min temperatures with a chart between them, daytime
 * wind, and an optional AQI label. All binding sits in one try block after the date parse, so a
 * ParseException on fxDate leaves the item unbound.
 */
package com.weather.rainbow.main.home.adapter.view;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.main.home.view.base.WeatherDayChartView;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.EveryDayData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FifteenDayAdapterH extends BaseQuickAdapter<EveryDayData, BaseViewHolder> {
    public FifteenDayAdapterH(List<EveryDayData> data) {
        super(2131427515, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EveryDayData item) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // fxDate must be yyyy-MM-dd; it is parsed once here for the MM/dd label and also
            // passed as a string to relativeDayName.
            SimpleDateFormat simpleDateFormat = DateFormatUtils.getDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(item.getFxDate());
            String dayLabel = DateFormatUtils.relativeDayName(item.getFxDate());

            String dateLabel = DateFormatUtils.getDateFormat("MM/dd").format(date);


            helper.setText(R.id.tv_day, dayLabel);
            helper.setText(R.id.tv_date, dateLabel);
            helper.setImageResource(R.id.iv_day_weather, SkyResourceMapper.getSkyTypeIconRes(SkyResourceMapper.parseSkyType(item.getIconDay())));
            helper.setText(R.id.tv_day_weather, item.getTextDay());
            // Temperatures are shown as their raw strings plus a degree sign, so tempMax 28
            // becomes 28°.
            helper.setText(R.id.tv_day_temp, item.getTempMax() + "°");
            ArrayList<WeatherDayChartView.DayChartData> dayChartData = item.getChartList();
            WeatherDayChartView weatherDayChart = helper.findView(R.id.weather_day_chart);
            // findView returns null when the layout has no chart view, and a null or empty chart
            // list is skipped, so setDayChartData only ever receives at least one point.
            if (weatherDayChart != null && dayChartData != null && dayChartData.size() > 0) {
                weatherDayChart.setDayChartData(dayChartData);
            }
            helper.setText(R.id.tv_night_temp, item.getTempMin() + "°");
            helper.setImageResource(R.id.iv_night_weather, SkyResourceMapper.getSkyTypeIconRes(SkyResourceMapper.parseSkyType(item.getIconNight())));
            helper.setText(R.id.tv_night_weather, item.getTextNight());
            helper.setText(R.id.tv_wind_direction, item.getWindDirDay());
            helper.setText(R.id.tv_wind_level, item.getWindScaleDay() + "级");
            String aqi = item.getAqi();
            // AQI is optional; when it is present, the same parsed float picks both the level text
            // and its colour. A non-numeric value throws NumberFormatException, which the
            // ParseException catch does not handle.
            if (!TextUtils.isEmpty(aqi)) {
                helper.setText(R.id.tv_air, SkyResourceMapper.getAqiLevelText(Float.parseFloat(aqi)));
                helper.setTextColor(R.id.tv_air, helper.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(Float.parseFloat(aqi))));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
