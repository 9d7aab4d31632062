/*
 * Turns raw weather values into display resources: AQI and pollutant readings into colors, icons
 * and texts, wind levels into text, sky types into backgrounds, location data into a label and a
 * timestamp into an update label. Each when tests bands top to bottom with shared end points, so a
 * boundary value takes the earlier band.
 */
package com.weather.rainbow.main.home.utils

import androidx.annotation.DrawableRes
import com.cq.lib.data.meta.AppMeta
import com.cq.weather.lib.utils.DateFormatUtils
import com.weather.rainbow.R
import com.weather.rainbow.main.home.data.type.SkyBgType
import com.weather.rainbow.model.sky.bean.GPSData
import java.util.Date

/**
 * Bands share their end points, so the first match wins: 50 gives std and 100 gives best. NaN and
 * negatives also give std; values above 300 stay worst.
 */
fun Float?.getAqiColor():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=50)->R.color.color_aqi_top_std
        (this>=50 && this<=100)->R.color.color_aqi_top_best
        (this>=100 && this<=200)->R.color.color_aqi_top_bad
        (this>=200)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_std
    }
}
/**
 * Same bands as getAqiColor: 50 gives aqi_std, 100 gives aqi_best, 200 gives aqi_soso, and NaN or
 * negatives give aqi_std.
 */
fun Float?.getAqiIcon():Int{
    if (this==null) return R.mipmap.aqi_std
    return when{
        (this>=0 && this<=50)->R.mipmap.aqi_std
        (this>=50 && this<=100)->R.mipmap.aqi_best
        (this>=100 && this<=200)->R.mipmap.aqi_soso
        (this>=200)->R.mipmap.aqi_bad
        else->R.mipmap.aqi_std
    }
}
/**
 * Null gives an empty string; every value above 200, and also negatives and NaN through else, gets
 * the top band's text.
 */
fun Float?.getAqiLevelText():String{
    if (this==null) return ""
    return when{
        (this>=0 && this<=50)->"优"
        (this>=50 && this<=100)->"良"
        (this>=100 && this<=200)->"差"
        (this>=200 && this<=350)->"重"
        else->"重"
    }
}
/**
 * Negatives fall to the last text; at 150 the earlier branch wins.
 */
fun Float?.getHealthAdvice(): String {
    if (this == null) return ""
    return when {
        this >= 0 && this <= 50 -> "空气质量令人满意，基本无空气污染"
        this >= 50 && this <= 100 -> "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响"
        this >= 100 && this <= 150 -> "易感人群症状有轻度加剧，健康人群出现刺激症状"
        this >= 150 && this <= 200 -> "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响"
        this >= 200 && this <= 300 -> "心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状"
        this > 300 -> "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病"
        else -> "空气质量好，健康人群无需刻意防护，异常敏感人群减少外出"
    }
}
/**
 * Boundaries go to the lower band, so 5 is std and 60 is bad; values above 150, negatives and NaN
 * all give worst.
 */
fun Float?.getSo2ColorRes():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=5)->R.color.color_aqi_top_std
        (this>=5 && this<=10)->R.color.color_aqi_top_best
        (this>=10 && this<=60)->R.color.color_aqi_top_bad
        (this>=60 && this<=150)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_worst
    }
}
/**
 * Above 3840, negatives and NaN give worst; 1200 itself lands in bad.
 */
fun Float?.getCoColorRes():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=100)->R.color.color_aqi_top_std
        (this>=100 && this<=200)->R.color.color_aqi_top_best
        (this>=200 && this<=1200)->R.color.color_aqi_top_bad
        (this>=1200 && this<=3840)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_worst
    }
}
/**
 * 160 itself is std and 400 is bad; anything past 1200 or below 0 gives worst.
 */
fun Float?.getNo2ColorRes():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=160)->R.color.color_aqi_top_std
        (this>=160 && this<=200)->R.color.color_aqi_top_best
        (this>=200 && this<=400)->R.color.color_aqi_top_bad
        (this>=400 && this<=1200)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_worst
    }
}
/**
 * Unlike SO2, CO, NO2 and O3, the fallback here is std, so 600 or a negative reading shows the
 * lowest color.
 */
fun Float?.getPm10ColorRes():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=50)->R.color.color_aqi_top_std
        (this>=50 && this<=150)->R.color.color_aqi_top_best
        (this>=150 && this<=350)->R.color.color_aqi_top_bad
        (this>=350 && this<=500)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_std
    }
}
/**
 * 75 gives std and 150 gives best; above 500 falls back to std, as for PM10.
 */
fun Float?.getPm25ColorRes():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=75)->R.color.color_aqi_top_std
        (this>=75 && this<=150)->R.color.color_aqi_top_best
        (this>=150 && this<=350)->R.color.color_aqi_top_bad
        (this>=350 && this<=500)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_std
    }
}
/**
 * 800 gives bad; above 2100, negatives and NaN give worst.
 */
fun Float?.getO3ColorRes():Int{
    if (this==null) return R.color.color_aqi_top_std
    return when{
        (this>=0 && this<=50)->R.color.color_aqi_top_std
        (this>=50 && this<=150)->R.color.color_aqi_top_best
        (this>=150 && this<=800)->R.color.color_aqi_top_bad
        (this>=800 && this<=2100)->R.color.color_aqi_top_worst
        else->R.color.color_aqi_top_worst
    }
}
/**
 * Ranges are inclusive; negatives and levels of 20 or more fall to else and share level 5's text.
 */
fun Int.getWindLevelText():String{
    return when{
        this in 0..2 -> "最弱"
        this in 3..4 -> "较弱"
        this==5 -> "弱"
        this==6 -> "中等"
        this==7 -> "较强"
        this in 8..9 -> "强"
        this in 10..19 -> "很强"
        else -> "弱"
    }
}

@DrawableRes
fun SkyBgType?.getSkyBackgroundRes(): Int {
    val appWidth = AppMeta.getScreenWidth()
    val appHeight = AppMeta.getScreenHeight()
    // Guards the division below; with a non-positive size the plain default drawable is returned
    // without looking at the sky type.
    if (appWidth <= 0 || appHeight <= 0) {
        return R.drawable.bg_sky_type_series_default
    }
    val physicalRatio = appHeight * 1.0f / appWidth
    val tallPhoneRatio = 1.9715f
    // Height over width: 2340x1080 gives about 2.17, above 1.9715, so the tall series is used;
    // 1920x1080 gives about 1.78 and uses the default series.
    return if (physicalRatio > tallPhoneRatio) {
        getTallSkyBackgroundRes()
    } else {
        getSkyBackgroundResDefault()
    }
}

@DrawableRes
fun SkyBgType?.getTallSkyBackgroundRes(): Int {
    // RAIN, BIG_RAIN and THUNDER share one rainy drawable; null and any other type give
    // bg_sky_default.
    return when (this) {
        SkyBgType.SUNNY -> R.drawable.bg_sky_sun
        SkyBgType.OVERCAST -> R.drawable.bg_sky_overcast
        SkyBgType.RAIN -> R.drawable.bg_sky_rainy
        SkyBgType.BIG_RAIN -> R.drawable.bg_sky_rainy
        SkyBgType.THUNDER -> R.drawable.bg_sky_rainy
        else -> R.drawable.bg_sky_default
    }
}

@DrawableRes
fun SkyBgType?.getSkyBackgroundResDefault(): Int {
    // Same grouping as the tall series; null and unlisted types give the series default.
    return when (this) {
        SkyBgType.SUNNY -> R.drawable.bg_sky_type_series_default_sun
        SkyBgType.OVERCAST -> R.drawable.bg_sky_type_series_default_overcast
        SkyBgType.RAIN -> R.drawable.bg_sky_type_series_default_rainy
        SkyBgType.BIG_RAIN -> R.drawable.bg_sky_type_series_default_rainy
        SkyBgType.THUNDER -> R.drawable.bg_sky_type_series_default_rainy
        else -> R.drawable.bg_sky_type_series_default
    }
}

fun GPSData?.getDisplayLocation(): String? {
    if (this == null) return null
    // Located entries show displayName as is; otherwise the label is built from adm1, adm2 and
    // name.
    return if (isLocate) {
        displayName
    } else {
        // Drops name when it equals adm2: adm1 A, adm2 B, name B gives "A B", while name C gives
        // "A B C".
        val adm2Name = if (name == adm2) {
            adm2
        } else {
            "$adm2 $name"
        }
        "$adm1 $adm2Name"
    }
}

fun String.showUpdateTime(): String {
    val date = DateFormatUtils.parse(DateFormatUtils.Companion.getDateFormat("yyyy-MM-dd'T'HH:mm"), this)
    // If parsing yields null, 0 ms is formatted instead of failing; a valid input keeps only
    // HH:mm, so one ending T08:30 gives "08:30" before the suffix.
    val time = DateFormatUtils.Companion.getDateFormat("HH:mm").format(Date(date?.time ?: 0L))

    return "$time 更新"
}
