package com.weather.rainbow.town.manager.model;

import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;

/**
 * One row of the city manager list: a saved city with its cached weather, or the placeholder that
 * asks for locating when no located city is saved (CityManager.getCityItems).
 */
public class TownManagerItem {

    public final GPSData gpsData;
    public final SkyData skyData;
    public boolean isDefault;
    public boolean checked;
    public boolean removed;

    public TownManagerItem(GPSData gpsData, SkyData skyData) {
        this.gpsData = gpsData;
        this.skyData = skyData;
    }

    public static TownManagerItem createLocatePlaceholder() {
        return new TownManagerItem(null, null);
    }

    public static TownManagerItem create(GPSData gpsData, SkyData skyData) {
        return new TownManagerItem(gpsData, skyData);
    }

    public GPSData getGpsData() {
        return gpsData;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean needsLocating() {
        return gpsData == null;
    }

    public boolean isLocationCity() {
        return gpsData == null || gpsData.isLocate();
    }

    public String getCityName() {
        return HomeUtilsKt.getDisplayLocation(gpsData);
    }

    /** The weather code of the cached "now", or null without cached weather. */
    public String getSkyCode() {
        return skyData == null || skyData.getNow() == null ? null : skyData.getNow().getIcon();
    }

    /** {today's temperature range, weather icon}; "--" without cached weather. */
    public Object[] getWeatherDisplay() {
        CharSequence temperature = "--";
        if (skyData != null && CollectionUtils.isNotEmpty(skyData.getDaily())) {
            EveryDayData today = skyData.getDaily().get(0);
            temperature = today.getTempMin() + "~" + today.getTempMax() + "℃";
        }
        return new Object[]{temperature, SkyResourceMapper.getSkyTypeIconResByCode(getSkyCode())};
    }
}
