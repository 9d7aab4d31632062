/*
 * Keeps one WeatherRepository per FragmentActivity and, inside it, one SkyDataFetcher per location
 * cache key, so repeated requests for the same place reuse one fetcher. The two static factories
 * keep nothing and build a new LocalBeanLoader or SkyDetailLoader on every call.
 */
package com.weather.rainbow.model.sky;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cq.library.utils.member.ActivityMemberVarExt;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.HashMap;

public class WeatherRepository {

    public FragmentActivity activity;

    public HashMap<String, SkyDataFetcher> cache = new HashMap<>();

    public WeatherRepository(FragmentActivity activity) {
        this.activity = activity;
    }

    public static LocalBeanLoader getSceneStore(FragmentActivity activity, GPSData gpsData) {
        return new LocalBeanLoader(activity, gpsData);
    }

    public static SkyDetailLoader getIndexStore(FragmentActivity activity, GPSData gpsData){
        return new SkyDetailLoader(activity, gpsData);
    }


    /**
     * Reuses whatever getVar returns for the key "weather_repository". Only when that is null is a
     * new repository created and stored with putVar under the same key.
     */
    public static WeatherRepository getInstance(FragmentActivity activity) {
        WeatherRepository repository = ActivityMemberVarExt.getVar(activity, "weather_repository", WeatherRepository.class);
        if (repository != null) return repository;
        repository = new WeatherRepository(activity);
        ActivityMemberVarExt.putVar(activity, "weather_repository", repository);
        return repository;
    }


    /**
     * Keyed by getCacheKey, which is the raw id, not getOnlyId. Two GPSData with the same id
     * therefore share one fetcher even when their isLocate flags differ.
     */
    public SkyDataFetcher getLocationStore(@NonNull GPSData gpsData) {
        String key = gpsData.getCacheKey();
        SkyDataFetcher sdf = cache.get(key);
        if (sdf != null) return sdf;
        sdf = new SkyDataFetcher(activity, gpsData);
        cache.put(key, sdf);
        return sdf;
    }
}
