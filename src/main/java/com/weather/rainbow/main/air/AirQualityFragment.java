package com.weather.rainbow.main.air;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.base.LazyFragment;
import com.rxjava.rxlife.RxLife;
import com.weather.api.weather.api.bean.ApiUIBean;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.R;
import com.weather.rainbow.main.air.view.AirQualityTopLottie;
import com.weather.rainbow.main.air.view.SkyAirQualityDayView;
import com.weather.rainbow.main.air.view.SkyAirQualityHourView;
import com.weather.rainbow.main.air.view.SkyAirQualityIndexView;
import com.weather.rainbow.main.air.view.SkyAirQualityRecyclerView;
import com.weather.rainbow.main.air.view.SkyStationView;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;

/**
 * 空气质量 tab (page 3 of MainFragment): the default city's AQI gauge, its six pollutants, hourly
 * and daily AQI, life indices and stations. Loads when first shown and again whenever the default
 * city changes or the view is made again; the gauge fills again each time the tab is shown.
 */
public class AirQualityFragment extends LazyFragment {
    public AirQualityTopLottie topView;
    public SkyAirQualityRecyclerView pollutantView;
    public SkyAirQualityHourView hourView;
    public SkyAirQualityDayView dayView;
    public SkyAirQualityIndexView indexView;
    public SkyStationView stationView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_air_quality, container, false);
    }

    @Override
    public void initView() {
        topView = findViewOf(R.id.air_top_view);
        pollutantView = findViewOf(R.id.air_pollutant_view);
        hourView = findViewOf(R.id.air_hour_view);
        dayView = findViewOf(R.id.air_day_view);
        indexView = findViewOf(R.id.air_index_view);
        stationView = findViewOf(R.id.air_station_view);
    }

    @Override
    public void onLoadData() {
        CityManager.getInstance().getDefaultCityLiveData().observe(getViewLifecycleOwner(), this::loadAir);
    }

    public void loadAir(GPSData city) {
        ModelProvider.getApiModel(city).getApiUIBean().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<ApiUIBean>() {
            @Override
            public void onSuccess(ApiUIBean bean) {
                showAir(bean);
            }
        });
    }

    public void showAir(ApiUIBean bean) {
        topView.setData(bean.header);
        topView.animateProgress();
        pollutantView.setData(bean.detail.data);
        hourView.setData(bean.hourly.data);
        dayView.setData(bean.day15.data);
        indexView.setData(bean.suggestion.data);
        stationView.setData(bean.realTime.data);
    }

    /** The pager may add this tab again with a new view, which loads again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topView.hasAqi()) {
            topView.animateProgress();
        }
    }
}
