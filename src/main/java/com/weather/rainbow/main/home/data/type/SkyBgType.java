/*
 * Lists the background categories for the sky display, one constant per weather family.
 */
package com.weather.rainbow.main.home.data.type;

import androidx.annotation.Keep;

@Keep
public enum  SkyBgType {
    SUNNY,OVERCAST,CLOUDY,
    SNOW,BIG_SNOW,RAIN,
    BIG_RAIN,THUNDER,SLEET,
    HAZE,FOG
}
