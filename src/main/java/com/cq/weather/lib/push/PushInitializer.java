/*
 * Sets up push delivery: init first binds the callback through PushReceiver, then turns on the
 * push SDK's debug mode, passes the vendor channel app ids and keys read from app metadata, and
 * registers the device for push last.
 */
package com.cq.weather.lib.push;

import android.content.Context;

import com.cq.lib.data.meta.AppMeta;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class PushInitializer {
    public static void configureVendorPush(Context context) {
        XGPushConfig.setMiPushAppId(context, AppMeta.getMetaString("XIAOMI_APPID"));
        XGPushConfig.setMiPushAppKey(context, AppMeta.getMetaString("XIAOMI_APPKEY"));
        XGPushConfig.setMzPushAppId(context, AppMeta.getMetaString("MEIZU_APPID"));
        XGPushConfig.setMzPushAppKey(context, AppMeta.getMetaString("MEIZU_APPKEY"));
        XGPushConfig.setOppoPushAppId(context, AppMeta.getMetaString("OPPO_APPID"));
        XGPushConfig.setOppoPushAppKey(context, AppMeta.getMetaString("OPPO_APPKEY"));
        XGPushConfig.enableOtherPush(context, true);
    }

    public static void init(Context context, PushCallback callback) {
        // The receiver is registered before registerPush is called, so broadcasts relayed after
        // registration already have a listener.
        PushReceiver.registerCallback(context, callback);
        XGPushConfig.enableDebug(context, true);
        configureVendorPush(context);
        XGPushManager.registerPush(context);
    }
}
