/*
 * Maps weather data to display resources for the home screen. A string weather code goes through
 * parseSkyType into a fine-grained SkyType, and toSkyBgType can fold that into a coarser
 * SkyBgType. Each ...ByCode method chains those steps and hands the result to its matching
 * per-type lookup. Other lookups cover background beans, alert-level visuals keyed by number or
 * color name, and AQI text and icons. Every method is static and keeps no state, so they can be
 * called in any order.
 */
package com.weather.rainbow.main.home.utils;

import android.text.TextUtils;

import com.weather.rainbow.main.home.data.bean.HomeBgBean;
import com.weather.rainbow.main.home.data.type.SkyBgType;
import com.weather.rainbow.main.home.data.type.SkyType;

public class SkyResourceMapper {

    /**
     * Builds a new HomeBgBean for a coarse background type. The sunny values are assigned first,
     * so SUNNY and any type without a case keep them, and each case then overwrites the fields it
     * sets.
     */
    public static HomeBgBean createHomeBg(SkyBgType type) {
        HomeBgBean bean = new HomeBgBean();
        bean.animationJson = "newslottie/sunday.svga";
        bean.topBg = 2131166079;
        bean.bottomBg = 2131166078;
        bean.isCenter = true;

        // type must not be null, since switching on a null enum throws NullPointerException.
        switch (type) {
            case CLOUDY:
                bean.animationJson = "newslottie/cloud.svga";
                bean.topBg = 2131165385;
                bean.bottomBg = 2131165384;
                bean.isCenter = true;
                break;
            case OVERCAST:
                bean.animationJson = "newslottie/overcast.svga";
                bean.topBg = 2131165486;
                bean.bottomBg = 2131165485;
                bean.isCenter = true;
                break;
            case HAZE:
                bean.animationJson = "newslottie/dust.svga";
                bean.topBg = 2131165418;
                bean.bottomBg = 2131165417;
                bean.isCenter = false;
                break;
            // FOG sets no isCenter, so it keeps the default true assigned above.
            case FOG:
                bean.animationJson = "newslottie/fog.svga";
                bean.topBg = 2131165422;
                bean.bottomBg = 2131165421;
                break;
            // Three rain-like types share one set of visuals. For example, code "302" parses to
            // THUNDER_SHOWER, folds to THUNDER and lands here with isCenter false.
            case RAIN:
            case BIG_RAIN:
            case THUNDER:
                bean.animationJson = "newslottie/rain.svga";
                bean.topBg = 2131165912;
                bean.bottomBg = 2131165911;
                bean.isCenter = false;
                break;
            case SNOW:
            case BIG_SNOW:
            case SLEET:
                bean.animationJson = "newslottie/snow.svga";
                bean.topBg = 2131166073;
                bean.bottomBg = 2131166072;
                bean.isCenter = false;
                break;
        }
        return bean;
    }

    /**
     * Full path from a code to a bean. For example, "500" parses to OVERCAST, folds to OVERCAST
     * and gets the overcast animation with isCenter true. Null or empty codes end with the sunny
     * defaults.
     */
    public static HomeBgBean createHomeBgByCode(String code) {
        return createHomeBg(toSkyBgType(parseSkyType(code)));
    }

    /* ================= 天气图标 ================= */

    public static int getSkyIconRes(SkyBgType type) {
        // Switches on the coarse type, so light and heavy rain share one icon; SUNNY and anything
        // unlisted take the default.
        switch (type) {
            case CLOUDY:
                return 2131166021;
            case OVERCAST:
                return 2131166024;
            case HAZE:
                return 2131166023;
            case FOG:
                return 2131166022;
            case RAIN:
            case BIG_RAIN:
            case THUNDER:
                return 2131166028;
            case SNOW:
            case BIG_SNOW:
            case SLEET:
                return 2131166025;
            default:
                return 2131166027;
        }
    }

    /**
     * Same chain as createHomeBgByCode. An unrecognised code becomes UNKOWN, folds to SUNNY and
     * returns the default icon.
     */
    public static int getSkyIconResByCode(String code) {
        return getSkyIconRes(toSkyBgType(parseSkyType(code)));
    }

    /**
     * Keyed by numeric level strings, and "10" shares the default with every unlisted value. A
     * null level throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static int getLevelIconRes(String level) {
        switch (level) {
            case "1":
                return 2131165489;
            case "2":
                return 2131165498;
            case "3":
                return 2131165490;
            case "4":
                return 2131165491;
            case "16":
                return 2131165492;
            case "6":
                return 2131165497;
            case "8":
                return 2131165499;
            case "9":
                return 2131165493;
            case "11":
                return 2131165594;
            case "14":
                return 2131165496;
            case "10":
            default:
                return 2131165593;
        }
    }

    /**
     * Chains parse, fold and lookup like the other ByCode helpers. For example, "402" gives
     * HEAVY_SNOW, then BIG_SNOW, then the snow background.
     */
    public static int getSkyBgResByCode(String code) {
        return getSkyBgRes(toSkyBgType(parseSkyType(code)));
    }

    /**
     * Groups types exactly as getSkyIconRes does, so a code's icon and its background always come
     * from the same bucket.
     */
    public static int getSkyBgRes(SkyBgType type) {
        switch (type) {
            case CLOUDY:
                return 2131165386;
            case OVERCAST:
                return 2131165484;
            case HAZE:
                return 2131165416;
            case FOG:
                return 2131165420;
            case RAIN:
            case BIG_RAIN:
            case THUNDER:
                return 2131165910;
            case SNOW:
            case BIG_SNOW:
            case SLEET:
                return 2131166074;
            default:
                return 2131166077;
        }
    }


    /**
     * Alert colors are matched by exact color-name text, and any other string gets the default.
     * getLevelTextColorRes and getLevelDotRes use the same keys, so callers can pass one level
     * string to all three.
     */
    public static int getLevelBgRes(String level) {
        switch (level) {
            case "黄色":
                return 2131165586;
            case "橙色":
                return 2131165578;
            case "红色":
                return 2131165579;
            case "白色":
                return 2131165585;
            case "蓝色 ":
            default:
                return 2131165575;
        }
    }

    /**
     * Same keys and default rule as getLevelBgRes; a null level throws NullPointerException.
     */
    public static int getLevelTextColorRes(String level) {
        switch (level) {
            case "黄色":
                return 2131165993;
            case "橙色":
                return 2131165990;
            case "红色":
                return 2131165991;
            case "白色":
                return 2131165992;
            case "蓝色 ":
            default:
                return 2131165989;
        }
    }

    /**
     * Same keys and default rule as the other two color lookups; a null level throws
     * NullPointerException.
     */
    public static int getLevelDotRes(String level) {
        switch (level) {
            case "黄色":
                return 2131165584;
            case "橙色":
                return 2131165581;
            case "红色":
                return 2131165582;
            case "白色":
                return 2131165583;
            case "蓝色 ":
            default:
                return 2131165580;
        }
    }

    /**
     * Switches on the fine SkyType without folding, so day and night partly cloudy give different
     * results. SUNNY_DAY, HAIL, UNKOWN and any unlisted type hit the default.
     */
    public static int getSkyBgIconRes(SkyType type) {
        switch (type) {
            case CLOUDY:
            case PARTLY_CLOUDY_DAY:
                return 2131165503;
            case PARTLY_CLOUDY_NIGHT:
                return 2131165512;
            case FOG:
                return 2131165506;
            case HAZE:
                return 2131165507;
            case LIGHT_RAIN:
            case HEAVY_RAIN:
            case STORM_RAIN:
            case MODERATE_RAIN:
            case THUNDER_SHOWER:
                return 2131165505;
            case OVERCAST:
                return 2131165509;
            case WIND:
                return 2131165511;
            case DUST:
                return 2131165513;
            case LIGHT_SNOW:
            case MODERATE_SNOW:
            case HEAVY_SNOW:
            case STORM_SNOW:
            case SLEET:
                return 2131165508;
            case SAND:
                return 2131165532;
            case SUNNY_NIGHT:
                return 2131165527;
            default:
                return 2131165504;
        }
    }

    /**
     * 根据天气类型获取对应图标资源
     *
     * @param skyType 天气类型
     * @return 图标资源id
     */
    public static int getSkyTypeIconRes(SkyType skyType) {
        // Gives each rain and snow intensity its own icon, unlike the grouped lookups; among rain
        // and snow types, only STORM_RAIN and THUNDER_SHOWER share one. HAIL has no case and falls
        // to the sunny-day default.
        switch (skyType) {
            case CLOUDY:
            case PARTLY_CLOUDY_DAY: // 多云（白天）
                return 2131165414;

            case PARTLY_CLOUDY_NIGHT: // 多云（夜晚）
                return 2131165415;

            case OVERCAST: // 阴
                return 2131166248;

            case HAZE: // 雾霾
                return 2131165907;

            case DUST: // 浮尘
                return 2131165455;

            case FOG: // 雾
                return 2131166245;

            case SAND: // 扬沙
                return 2131165941;

            case SUNNY_NIGHT: // 晴（夜晚）
                return 2131165909;

            case LIGHT_RAIN: // 小雨
                return 2131166247;

            case MODERATE_RAIN: // 中雨
                return 2131166252;

            case HEAVY_RAIN: // 大雨
                return 2131165398;

            case STORM_RAIN: // 暴雨
            case THUNDER_SHOWER: // 雷阵雨
                return 2131165345;

            case SLEET: // 雨夹雪
                return 2131166249;

            case LIGHT_SNOW: // 小雪
                return 2131166246;

            case MODERATE_SNOW: // 中雪
                return 2131166251;

            case HEAVY_SNOW: // 大雪
                return 2131165395;

            case STORM_SNOW: // 暴雪
                return 2131165344;

            case WIND: // 风
                return 2131165394;

            case SUNNY_DAY: // 晴（白天）
            case UNKOWN: // 未知
            default:
                return 2131165908;

        }
    }


    /**
     * 根据天气编码获取对应图标资源
     *
     * @param code 天气编码
     * @return 图标资源id
     */
    public static int getSkyTypeIconResByCode(String code) {
        // Skips toSkyBgType, so the finer distinctions survive. For example, "305" yields the
        // LIGHT_RAIN icon and "306" the MODERATE_RAIN icon.
        return getSkyTypeIconRes(parseSkyType(code));
    }

    /**
     * Folds fine types into background buckets: day and night merge, and sand, dust and wind count
     * as overcast. Rain and snow each split into a normal and a big bucket, while thunder showers
     * and sleet get their own. HAIL and UNKOWN have no case and become SUNNY.
     */
    public static SkyBgType toSkyBgType(SkyType type) {
        switch (type) {
            case SUNNY_DAY:
            case SUNNY_NIGHT:
                return SkyBgType.SUNNY;
            case CLOUDY:
            case PARTLY_CLOUDY_DAY:
            case PARTLY_CLOUDY_NIGHT:
                return SkyBgType.CLOUDY;
            case OVERCAST:
            case SAND:
            case DUST:
            case WIND:
                return SkyBgType.OVERCAST;
            case HAZE:
                return SkyBgType.HAZE;
            case FOG:
                return SkyBgType.FOG;
            case LIGHT_RAIN:
            case MODERATE_RAIN:
                return SkyBgType.RAIN;
            case HEAVY_RAIN:
            case STORM_RAIN:
                return SkyBgType.BIG_RAIN;
            case THUNDER_SHOWER:
                return SkyBgType.THUNDER;
            case LIGHT_SNOW:
            case MODERATE_SNOW:
                return SkyBgType.SNOW;
            case HEAVY_SNOW:
            case STORM_SNOW:
                return SkyBgType.BIG_SNOW;
            case SLEET:
                return SkyBgType.SLEET;
            default:
                return SkyBgType.SUNNY;
        }
    }

    /**
     * 将天气编码转换为天气类型，空编码按晴（白天）处理
     */
    public static SkyType parseSkyType(String code) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the string switch
        // below, which would throw on null.
        if (TextUtils.isEmpty(code)) return SkyType.SUNNY_DAY;

        // Codes are compared as exact strings, so "0100" or " 100" match no case and return
        // UNKOWN.
        switch (code) {
            case "100":
                return SkyType.SUNNY_DAY;
            case "101":
            case "102":
                return SkyType.CLOUDY;
            case "153":
                return SkyType.PARTLY_CLOUDY_NIGHT;
            case "103":
                return SkyType.PARTLY_CLOUDY_DAY;
            case "104":
            case "154":
            case "500":
            case "501":
            case "504":
                return SkyType.OVERCAST;

            case "150":
                return SkyType.SUNNY_NIGHT;

            case "306":
            case "314":
            case "350":
            case "300":
                return SkyType.MODERATE_RAIN;

            case "303":
            case "302":
            case "301":
                return SkyType.THUNDER_SHOWER;

            // HAIL is produced only here. toSkyBgType turns it into SUNNY, and the icon lookups
            // give it their defaults.
            case "304":
                return SkyType.HAIL;

            case "305":
            case "309":
            case "313":
            case "399":
                return SkyType.LIGHT_RAIN;

            case "310":
            case "311":
            case "312":
            case "315":
            case "316":
            case "317":
            case "318":
            case "307":
            case "308":
            case "351":
                return SkyType.HEAVY_RAIN;

            case "404":
            case "405":
            case "456":
                return SkyType.SLEET;

            case "400":
            case "407":
            case "499":
                return SkyType.LIGHT_SNOW;

            case "401":
            case "408":
            case "457":
                return SkyType.MODERATE_SNOW;

            case "402":
            case "403":
            case "409":
            case "410":
                return SkyType.HEAVY_SNOW;

            case "510":
            case "514":
            case "515":
                return SkyType.FOG;
            case "511":
            case "512":
            case "513":
            case "502":
            case "507":
            case "508":

                return SkyType.HAZE;

            case "509":
            case "503":

                return SkyType.SAND;

            // Any other non-empty code returns UNKOWN rather than throwing.
            default:
                return SkyType.UNKOWN;
        }
    }

    /**
     * 获取aqi的空气质量等级文本
     */
    public static String getAqiLevelText(float aqi) {
        // Each band includes its upper bound: 50 gives 优, 50.1 gives 良, 100 gives 良, 200 gives 差
        // and 201 gives 重. Negative values and NaN fail every test and also return 重.
        if (aqi >= 0 && aqi <= 50) {
            return "优";
        } else if (aqi > 50 && aqi <= 100) {
            return "良";
        } else if (aqi > 100 && aqi <= 200) {
            return "差";
        } else {
            return "重";
        }
    }

    /*获取aqi的空气质量等级icon*/
    public static int getAqiLevelIconRes(float aqi1) {
        // Uses the same bands as getAqiLevelText up to 200. Values above 200, negative values and
        // NaN all return the last icon.
        if (aqi1 >= 0 && aqi1 <= 50) {
            return 2131165281;
        } else if (aqi1 > 50 && aqi1 <= 100) {
            return 2131165278;
        } else if (aqi1 > 100 && aqi1 <= 200) {
            return 2131165280;
        } else if (aqi1 > 200 && aqi1 <= 350) {
            return 2131165279;
        } else {
            return 2131165279;
        }
    }


}
