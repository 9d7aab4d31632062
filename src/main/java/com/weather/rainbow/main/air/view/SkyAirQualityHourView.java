/*
 * Horizontal list of hourly AQI. setData converts each AirQualityHourlyData into the hour of its
 * fxDate and its integer AQI. It collects them in hourItems and shows them through a new
 * WeatherAqiHourAdapter.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.main.air.adapter.WeatherAqiHourAdapter;
import com.weather.rainbow.model.sky.bean.AirQualityHourInnerData;
import com.weather.rainbow.model.sky.bean.AirQualityHourlyData;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkyAirQualityHourView extends RecyclerView {
    /**
     * Each constructor creates this list, and setData clears and refills it.
     */
    public ArrayList<AirQualityHourInnerData> hourItems;

    public SkyAirQualityHourView(@NonNull Context context) {
        super(context);
        hourItems = new ArrayList<>();
    }

    public SkyAirQualityHourView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hourItems = new ArrayList<>();
    }

    public SkyAirQualityHourView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hourItems = new ArrayList<>();
    }

    public void setData(List<AirQualityHourlyData> dataList) {
        // Cleared first so that a second setData replaces the hours instead of appending to them.
        hourItems.clear();
        Observable.fromIterable(dataList)
                .map(new Function<AirQualityHourlyData, AirQualityHourInnerData>() {
                    @Override
                    public AirQualityHourInnerData apply(AirQualityHourlyData aqiHourlyData) throws Exception {
                        // fxDate is parsed as yyyy-MM-dd'T'HH:mm. getHours reads the hour in the
                        // default time zone, and String.valueOf writes it without zero padding.
                        Date date = DateFormatUtils.parse(DateFormatUtils.getDateFormat("yyyy-MM-dd'T'HH:mm"), aqiHourlyData.getFxDate());
                        int hour = date.getHours();
                        return new AirQualityHourInnerData(String.valueOf(hour),
                                Integer.parseInt(aqiHourlyData.getAqi()));
                    }
                })
                .subscribe(new Consumer<AirQualityHourInnerData>() {
                    @Override
                    public void accept(AirQualityHourInnerData item) throws Exception {
                        hourItems.add(item);
                    }
                });

        // Each call installs a new adapter and a new layout manager.
        WeatherAqiHourAdapter weatherAqiHourAdapter = new WeatherAqiHourAdapter(hourItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(weatherAqiHourAdapter);
        weatherAqiHourAdapter.notifyDataSetChanged();
    }

}
