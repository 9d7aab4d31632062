/*
 * Stores one SkyData per city as JSON under the city's cache key and reads it back by the same
 * key. Saving overwrites any earlier entry for that key, and load returns null when nothing is
 * stored.
 */
package com.weather.rainbow.model.sky.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cq.lib.mmap.MmkvStore;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;

import rxhttp.wrapper.utils.GsonUtil;

public class SkyDataCache {

    /**
     * 保存缓存数据
     */
    public void save(@NonNull GPSData gpsData, @NonNull SkyData skyData) {
        String json = GsonUtil.toJson(skyData);
        String key = gpsData.getCacheKey();
        MmkvStore.getDefault().putString(key,json);
    }


    /**
     * 加载缓存数据
     */
    public SkyData load(@NonNull GPSData gpsData) {
        String cacheKey = gpsData.getCacheKey();
        String json = MmkvStore.getDefault().getString(cacheKey);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return GsonUtil.fromJson(json, SkyData.class);

    }


}
