/*
 * Shows six pollutant readings from one AirQualityNowData in a fixed three-column grid that does
 * not scroll. Each setData call rebuilds the reading list, a new adapter and a new
 * GridLayoutManager, so the six cells fill two rows of three.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.main.air.adapter.AqiAdapter;
import com.weather.rainbow.model.sky.bean.AirQualityData;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;

import java.util.ArrayList;

public class SkyAirQualityRecyclerView extends RecyclerView {

    /**
     * This list is reused across setData calls and cleared first, so old readings never pile up;
     * each new adapter is handed this same list.
     */
    public ArrayList<AirQualityData> airQualityList = new ArrayList<>();

    public SkyAirQualityRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SkyAirQualityRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkyAirQualityRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(AirQualityNowData airQualityNowData) {
        airQualityList.clear();

        // Float.parseFloat throws on null, empty or non-numeric input. Only CO is checked first
        // and falls back to 0 when empty, so the other five fields must hold numbers. Insertion
        // order sets the grid: PM2.5, PM10 and SO2 in the first row, then NO2, CO and O3 in the
        // second.
        airQualityList.add(new AirQualityData("细颗粒物", "PM2.5", Float.parseFloat(airQualityNowData.getPm2p5())));
        airQualityList.add(new AirQualityData("粗颗粒物", "PM10", Float.parseFloat(airQualityNowData.getPm10())));
        airQualityList.add(new AirQualityData("二氧化硫", "SO2", Float.parseFloat(airQualityNowData.getSo2())));
        airQualityList.add(new AirQualityData("二氧化氮", "NO2", Float.parseFloat(airQualityNowData.getNo2())));
        airQualityList.add(new AirQualityData("一氧化碳", "CO", TextUtils.isEmpty(airQualityNowData.getCo()) ? 0f : Float.parseFloat(airQualityNowData.getCo())));
        airQualityList.add(new AirQualityData("臭氧", "O3", Float.parseFloat(airQualityNowData.getO3())));

        if (airQualityList != null && !airQualityList.isEmpty()) {
            RecyclerView.Adapter<BaseViewHolder> adapter = new AqiAdapter(airQualityList);
            // Both scroll directions are disabled, so touches on the grid never scroll the grid
            // itself.
            setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollHorizontally() {
                    // 在此处禁止滑动
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    // 在此处禁止滑动
                    return false;
                }
            });
            setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
