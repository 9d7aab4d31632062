/*
 * Holds ad error codes and process-wide provider settings, all as static fields.
 */
package com.valdanor.xmads.constant;

public class XMADConfig {

    //adError
    public static final int NOT_SUPPORT = 0;
    /**
     * The callback path reports negative codes as positive values, so a -1 to -4 from a provider
     * maps onto these codes.
     */
    public static final int AD_REQUEST_ERROR = 1;
    public static final int AD_PARSE_ERROR = 2;
    public static final int HAS_NO_ADS = 3;
    public static final int AD_CREATIVE_ERROR = 4;

    /**
     * These fields are not final, so a change made at runtime is seen by every reader that runs
     * afterwards.
     */
    public static boolean CSJ_MUTILSUPPORT = false;
    public static boolean CSJ_USE_TEXTUREVIEW = true;
    //穿山甲 -可展示通知栏
    public static boolean CSJ_ALLOWSHOW_NOTIFY = true;
    //穿山甲 Debug模式
    public static boolean CSJ_DEBUG = false;
    //广点通 激励视频
    public static int GDT_REWARDVIDEO_EXPIRETIMEDETLA = 1000;

    //oaid 埋点
    public static String XMAD_OAID = "oaid";

    //KS Debug Mode
    public static boolean KS_DEBUG = false;
}
