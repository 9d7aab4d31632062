/*
 * Enumerates the weather conditions the home screen distinguishes. The of method turns a condition
 * string into a constant by delegating to SkyResourceMapper.parseSkyType, which owns the mapping.
 */
package com.weather.rainbow.main.home.data.type;

import androidx.annotation.Keep;

import com.weather.rainbow.main.home.utils.SkyResourceMapper;

@Keep
public enum SkyType {
    SUNNY_DAY,SUNNY_NIGHT,PARTLY_CLOUDY_DAY,PARTLY_CLOUDY_NIGHT,OVERCAST,
    HAZE,LIGHT_RAIN,MODERATE_RAIN,HEAVY_RAIN,STORM_RAIN,FOG,
    LIGHT_SNOW,MODERATE_SNOW,HEAVY_SNOW,STORM_SNOW,DUST,SAND,WIND,HAIL,SLEET,
    UNKOWN,CLOUDY,THUNDER_SHOWER;

    public static SkyType of(String skyType){
        return SkyResourceMapper.parseSkyType(skyType);
    }
}
