/*
 * Wraps the Umeng MobclickAgent analytics calls behind the AnalyticsConfig switch, so every method
 * does nothing while Umeng is disabled. init works in two stages: while full initialization is not
 * allowed it only pre-initializes, and a later call made once it is allowed runs the full init,
 * switches to manual page collection and signs in with the device id. Page tracking relies on
 * callers pairing onPageStart with onPageEnd and onResume with onPause.
 */
package com.cq.lib.ann.umeng;

import android.content.Context;

import com.cq.lib.ann.AnalyticsConfig;
import com.cq.lib.data.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengAnalytics {

    public static void init() {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        Context context = AnalyticsConfig.getContext();
        if (context == null) {
            return;
        }
        boolean isInit = AnalyticsConfig.isInitAllowed();
        String appKey = AnalyticsConfig.getUmengAppKey();
        String channel = AnalyticsConfig.getChannel();
        // Returning right after preInit means init has to be called again once isInitAllowed turns
        // true.
        if (!isInit) {
            UMConfigure.preInit(context, appKey, channel);
            return;
        }
        //正式初始化
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // In manual mode, page views are counted only from the onPageStart and onPageEnd calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //单账号  统计 uid 就写死为 WeatherId
        MobclickAgent.onProfileSignIn("WeatherId", DeviceInfo.getUuid(context));
    }


    public static void onPause(Context context) {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        MobclickAgent.onPause(context);
    }

    public static void onPageEnd(String tag) {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        MobclickAgent.onPageEnd(tag);
    }

    public static void onResume(Context context) {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    public static void onPageStart(String tag) {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        MobclickAgent.onPageStart(tag);
    }


    public static void onEvent(String name) {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        // Events need the stored context, and without one the event is dropped without any error.
        Context context = AnalyticsConfig.getContext();
        if (context == null) {
            return;
        }

        MobclickAgent.onEvent(context, name);
    }

    public static void onEventValue(String key, String tag) {
        if (!AnalyticsConfig.isUmengEnabled()) {
            return;
        }
        Context context = AnalyticsConfig.getContext();
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, key, tag);
    }
}
