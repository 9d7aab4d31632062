/*
 * Process-wide holder of one model per screen type, plus a map of SkyRepository instances keyed by
 * the location cache key. Each static getter reuses the stored model or creates one, points it at
 * the given location and stores it back, so callers share and re-target the same instance. Models
 * obtain their repository through getRepository, so models for the same location share one
 * repository.
 */
package com.weather.api.weather.api.model;

import androidx.annotation.NonNull;

import com.weather.api.weather.rx.SkyRepository;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.HashMap;

public class ModelProvider {
    public HomeModel homeModel;
    public DailyModel dailyModel;
    public PreviewModel previewModel;
    public ApiModel apiModel;

    public HashMap<String, SkyRepository> cache = new HashMap<>();

    public static ModelProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM creates INSTANCE when the holder class is first used, so getInstance needs no lock.
     */
    public static final class InstanceHolder {
        public static final ModelProvider INSTANCE = new ModelProvider();

        public static ModelProvider getInstance() {
            return INSTANCE;
        }
    }

    public static HomeModel getHomeModel(GPSData data) {
        HomeModel cache = getInstance().homeModel;
        if (cache == null) {
            cache = new HomeModel();
        }
        cache.init(data);
        getInstance().homeModel = cache;
        return cache;
    }

    public static DailyModel getDailyModel(GPSData data) {
        DailyModel cache = getInstance().dailyModel;
        if (cache == null) {
            cache = new DailyModel();
        }
        cache.init(data);
        getInstance().dailyModel = cache;
        return cache;
    }

    public static PreviewModel getPreviewModel(GPSData data) {
        PreviewModel cache = getInstance().previewModel;
        if (cache == null) {
            cache = new PreviewModel();
        }
        // The preview model is not re-initialised here. Only its scenery location is set, and its
        // sky data keeps the repository chosen in its constructor.
        cache.setGpsData(data);
        getInstance().previewModel = cache;
        return cache;
    }

    public static ApiModel getApiModel(GPSData data) {
        ApiModel cache = getInstance().apiModel;
        if (cache == null) {
            cache = new ApiModel();
        }
        cache.init(data);
        getInstance().apiModel = cache;
        return cache;
    }

    public SkyRepository getRepository(@NonNull GPSData data) {
        String cacheKey = data.getCacheKey();

        // Any two GPSData values with the same cache key resolve to the same repository.
        SkyRepository repository = cache.get(cacheKey);
        if (repository == null) {// 无缓存则创建 SkyRepository
            repository = SkyRepository.create(data);
            cache.put(cacheKey, repository);
        }

        return repository;
    }
}
