/*
 * Horizontal list of daily AQI cells. setData first finds the lowest and highest AQI. It then
 * turns each AirQualityDailyData into an AqiDayInnerData holding its labels, its own and its
 * neighbours' AQI, and that min and max. Finally it installs a new WeatherAqiDayAdapter over the
 * result.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.main.air.adapter.WeatherAqiDayAdapter;
import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.wrap.AqiDayInnerData;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkyAirQualityDayView extends RecyclerView {
    public List<AqiDayInnerData> dayItems = new ArrayList<>();
    public int maxAqi;
    public int minAqi;

    public SkyAirQualityDayView(@NonNull Context context) {
        super(context);
    }

    public SkyAirQualityDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkyAirQualityDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<AirQualityDailyData> dataList) {
        // Min and max are seeded from the first element, so the list must not be empty; otherwise
        // get(0) throws. Every aqi string must also parse as an int.
        maxAqi = Integer.parseInt(dataList.get(0).getAqi());
        minAqi = Integer.parseInt(dataList.get(0).getAqi());
        for (int i = 0; i < dataList.size(); i++) {
            AirQualityDailyData item = dataList.get(i);
            int temp = Integer.parseInt(item.getAqi());
            if (temp < minAqi) {
                minAqi = temp;
            }
            if (temp > maxAqi) {
                maxAqi = temp;
            }
        }
        // Min and max must be known before this runs, because every inner item carries them to
        // scale its chart height.
        Observable.fromIterable(dataList).map(new Function<AirQualityDailyData, AqiDayInnerData>() {
            @Override
            public AqiDayInnerData apply(AirQualityDailyData item) throws Exception {
                // indexOf gives the item's position, which is used to read the previous and next
                // days' AQI.
                int index = dataList.indexOf(item);
                // fxDate in yyyy-MM-dd form is reformatted as MM/dd for the date label, and
                // relativeDayName supplies the day name.
                Date date = DateFormatUtils.parse(DateFormatUtils.getDateFormat("yyyy-MM-dd"), item.getFxDate());
                String dateText = DateFormatUtils.getDateFormat("MM/dd").format(date);
                String timeString = DateFormatUtils.relativeDayName(item.getFxDate());

                // neighbours outside the list are marked with 1
                int lastValue = index == 0 ? 1 : Integer.parseInt(dataList.get(index - 1).getAqi());
                int currentValue = Integer.parseInt(dataList.get(index).getAqi());
                int nextValue = index == dataList.size() - 1 ? 1 : Integer.parseInt(dataList.get(index + 1).getAqi());
                return new AqiDayInnerData(timeString, dateText, lastValue, currentValue,
                        nextValue, minAqi, maxAqi);
            }
        }).toList()
                .subscribe(new Consumer<List<AqiDayInnerData>>() {
                    @Override
                    public void accept(List<AqiDayInnerData> aqiDayInnerData) throws Exception {
                        // Clearing first keeps repeated setData calls from stacking old days.
                        dayItems.clear();
                        dayItems.addAll(aqiDayInnerData);
                    }
                });
        // Each call builds a new adapter and a new horizontal layout manager over dayItems.
        WeatherAqiDayAdapter dayAdapter = new WeatherAqiDayAdapter(dayItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(dayAdapter);
    }
}
