/*
 * Shows a list of HoursData as a horizontally scrolling list. The constructor sets a horizontal
 * LinearLayoutManager and attaches the adapter held in hourAdapter. setData passes each new list
 * to that same adapter, so callers never set an adapter or a layout manager themselves.
 */
package com.weather.rainbow.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.rainbow.main.home.adapter.view.SkyHourAdapter;
import com.weather.rainbow.model.sky.bean.HoursData;

import java.util.List;

/**
 * The hourly forecast of one day as a horizontal list (SkyHourAdapter: one chart slot per hour).
 */
public class WeatherRecyclerView extends RecyclerView {
    public final SkyHourAdapter hourAdapter = new SkyHourAdapter();

    public WeatherRecyclerView(@NonNull Context context) {
        // Passes a null attribute set, so views built in code get the same layout manager and
        // adapter setup as views inflated from a layout.
        this(context, null);
    }

    public WeatherRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(hourAdapter);
    }

    public void setData(List<HoursData> data) {
        hourAdapter.setList(data);
    }
}
