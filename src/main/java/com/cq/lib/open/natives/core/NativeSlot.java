/*
 * Lists each native ad position as a constant holding its placement id and the NativeParams sent
 * with every request, and maps positions to and from integer codes. The params are built once,
 * when the enum is initialised, from the screen width and dp2px at that moment. NNatives uses
 * getPlacementId to create its ATNative and applyTo to set extras before each request. Some
 * constants share a placement id and differ only in name or size; Scenic, CityManager, NewsVideo
 * and Setting are one example.
 */
package com.cq.lib.open.natives.core;

import android.view.ViewGroup;

import com.anythink.nativead.api.ATNative;
import com.cq.lib.data.meta.AppMeta;

/**
 * 原生广告配置
 */
public enum NativeSlot {
    /**
     * Banner and Simple send only a full-screen width, while Icon adds a 50 dp height plus the
     * defaults.
     */
    Banner("b5fbf3b8d58073", NativeParams.ofWidth(AppMeta.getScreenWidth())),
    Icon("b5fcb2700d6fa9", NativeParams.ofWidthHeight(AppMeta.getScreenWidth(), AppMeta.dp2px(50.0F))),
    Simple("b5fc21f2d2c8b9", NativeParams.ofWidth(AppMeta.getScreenWidth())),
    /**
     * From General1 through Setting, each constant except NewsExit requests full width with a
     * fixed 42 dp height.
     */
    General1("b5fc119bf42598", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    General2("b5fc9e95cb295f", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    General3("b5fc9ea00bf730", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    More1("b5fc9ea2717d77", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    More2("b5fd30ce7a999e", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    AQI1("b5fc9ea4002c80", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    AQI2("b5fd30d0d3771b", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    Scenic("b5fc9ea60390a1", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    Sidebar("b5fd30d730fc30", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    NewsExit("b5fc20e1b4c837", NativeParams.ofAutoSize()),
    CityManager("b5fc9ea60390a1", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    NewsVideo("b5fc9ea60390a1", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    Calendar("b5feb0c3b85d42", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    Weather("b5feb0c28ea457", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    Charging("b5feb08c49d885", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    Setting("b5fc9ea60390a1", NativeParams.ofSize(AppMeta.dp2px(42.0F))),
    /**
     * WRAP_CONTENT is -2, so buildExtras takes its -2 branch: 632/750 of the screen width and a
     * wrap-content height.
     */
    Withdrawal("b5fd30d730fc30", NativeParams.ofSize(ViewGroup.LayoutParams.WRAP_CONTENT)),
    Hint("b5fd30d730fc30", NativeParams.ofSize(ViewGroup.LayoutParams.WRAP_CONTENT)),
    /**
     * ofAutoSize takes the -1 branch: the screen width minus four times 12 dp, with a wrap-content
     * height.
     */
    DoubleAward("b60541c2239857", NativeParams.ofAutoSize());

    /**
     * Banner, Icon and Simple have no case and return -1. Scenic and CityManager both return 10,
     * and Calendar, Weather and Charging use negative codes.
     */
    public static int toCode(NativeSlot config) {
        switch (config) {
            case General1:
                return 2;
            case General2:
                return 3;
            case General3:
                return 4;
            case More1:
                return 5;
            case More2:
                return 6;
            case AQI1:
                return 7;
            case AQI2:
                return 8;
            case Scenic:
                return 10;
            case Sidebar:
                return 9;
            case Calendar:
                return -1002;
            case Weather:
                return -1000;
            case Charging:
                return -1001;
            case CityManager:
                return 10;
            case NewsExit:
                return 16;
            case Setting:
                return 24;
            case Withdrawal:
                return 23;
            case Hint:
                return 25;
            case DoubleAward:
                return 26;
            case NewsVideo:
                return 29;
            default:
                return -1;
        }
    }

    /**
     * Any code without a case, such as 0, 16 or a negative number, returns Setting, so this method
     * never returns null.
     */
    public static NativeSlot fromCode(int code) {
        switch (code) {
            case 1:
                return NativeSlot.General1;
            case 2:
                return NativeSlot.General2;
            case 3:
                return NativeSlot.General3;
            case 4:
                return NativeSlot.More1;
            case 5:
                return NativeSlot.More2;
            case 6:
                return NativeSlot.AQI1;
            case 7:
                return NativeSlot.AQI2;
            case 8:
                return NativeSlot.Scenic;
            case 9:
                return NativeSlot.Sidebar;
            case 10:
                return NativeSlot.NewsExit;
            case 11:
                return NativeSlot.Calendar;
            case 12:
                return NativeSlot.Weather;
            case 13:
                return NativeSlot.Charging;
            case 14:
                return NativeSlot.CityManager;
            case 15:
                return NativeSlot.Withdrawal;
            case 17:
                return NativeSlot.Hint;
            case 18:
                return NativeSlot.DoubleAward;
            case 19:
                return NativeSlot.NewsVideo;
            default:
                return NativeSlot.Setting;
        }
    }

    /**
     * Each enum constant is one shared instance. Changing params affects every later load for that
     * slot, and changing placementId affects each NNatives created afterwards.
     */
    public String placementId;
    public NativeParams params;

    NativeSlot(String id, NativeParams params) {
        this.placementId = id;
        this.params = params;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void applyTo(ATNative natives) {
        params.applyTo(natives);
    }
}
