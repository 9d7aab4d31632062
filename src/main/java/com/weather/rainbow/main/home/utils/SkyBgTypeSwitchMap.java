/*
 * Three lookup tables, each indexed by a SkyBgType ordinal and holding branch numbers 1 to 10 for
 * ten sky types, filled identically in one static initializer when the class is first used.
 */
package com.weather.rainbow.main.home.utils;

import com.weather.rainbow.main.home.data.type.SkyBgType;

/**
 * SkyBgType 序号到分支编号的映射表
 */
public final class SkyBgTypeSwitchMap {
    /**
     * Sized by SkyBgType.values().length, so every ordinal is a valid index; any constant not
     * assigned below keeps the default 0.
     */
    public static final int[] SKY_BG_TYPE_ORDINALS = new int[SkyBgType.values().length];
    public static final int[] SKY_BG_TYPE_ORDINALS_2;
    public static final int[] SKY_BG_TYPE_ORDINALS_3;

    static {
        // Each entry is keyed by ordinal() rather than by position, so reordering the enum
        // constants still maps each type to the same number, for example SUNNY to 1 and SLEET to
        // 10.
        SKY_BG_TYPE_ORDINALS[SkyBgType.SUNNY.ordinal()] = 1;
        SKY_BG_TYPE_ORDINALS[SkyBgType.CLOUDY.ordinal()] = 2;
        SKY_BG_TYPE_ORDINALS[SkyBgType.OVERCAST.ordinal()] = 3;
        SKY_BG_TYPE_ORDINALS[SkyBgType.HAZE.ordinal()] = 4;
        SKY_BG_TYPE_ORDINALS[SkyBgType.RAIN.ordinal()] = 5;
        SKY_BG_TYPE_ORDINALS[SkyBgType.BIG_RAIN.ordinal()] = 6;
        SKY_BG_TYPE_ORDINALS[SkyBgType.THUNDER.ordinal()] = 7;
        SKY_BG_TYPE_ORDINALS[SkyBgType.SNOW.ordinal()] = 8;
        SKY_BG_TYPE_ORDINALS[SkyBgType.BIG_SNOW.ordinal()] = 9;
        SKY_BG_TYPE_ORDINALS[SkyBgType.SLEET.ordinal()] = 10;
        // The second table is built only after the first is filled, and gets the same ten values.
        SKY_BG_TYPE_ORDINALS_2 = new int[SkyBgType.values().length];
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.SUNNY.ordinal()] = 1;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.CLOUDY.ordinal()] = 2;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.OVERCAST.ordinal()] = 3;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.HAZE.ordinal()] = 4;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.RAIN.ordinal()] = 5;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.BIG_RAIN.ordinal()] = 6;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.THUNDER.ordinal()] = 7;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.SNOW.ordinal()] = 8;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.BIG_SNOW.ordinal()] = 9;
        SKY_BG_TYPE_ORDINALS_2[SkyBgType.SLEET.ordinal()] = 10;
        // The third table repeats the same numbering again, so a lookup by ordinal gives the same
        // result in all three tables.
        SKY_BG_TYPE_ORDINALS_3 = new int[SkyBgType.values().length];
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.SUNNY.ordinal()] = 1;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.CLOUDY.ordinal()] = 2;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.OVERCAST.ordinal()] = 3;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.HAZE.ordinal()] = 4;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.RAIN.ordinal()] = 5;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.BIG_RAIN.ordinal()] = 6;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.THUNDER.ordinal()] = 7;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.SNOW.ordinal()] = 8;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.BIG_SNOW.ordinal()] = 9;
        SKY_BG_TYPE_ORDINALS_3[SkyBgType.SLEET.ordinal()] = 10;
    }
}
