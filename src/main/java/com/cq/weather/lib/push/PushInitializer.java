package com.cq.weather.lib.push;

import android.content.Context;

import com.cq.lib.data.meta.MetaDataUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class PushInitializer {
    /**
     * Takes vendor app ids and keys from meta-data. They are set before enableOtherPush turns
     * those channels on.
     */
    public static void configureVendorPush(Context context) {
        XGPushConfig.setMiPushAppId(context, MetaDataUtils.getString("XIAOMI_APPID"));
        XGPushConfig.setMiPushAppKey(context, MetaDataUtils.getString("XIAOMI_APPKEY"));
        XGPushConfig.setMzPushAppId(context, MetaDataUtils.getString("MEIZU_APPID"));
        XGPushConfig.setMzPushAppKey(context, MetaDataUtils.getString("MEIZU_APPKEY"));
        XGPushConfig.setOppoPushAppId(context, MetaDataUtils.getString("OPPO_APPID"));
        XGPushConfig.setOppoPushAppKey(context, MetaDataUtils.getString("OPPO_APPKEY"));
        XGPushConfig.enableOtherPush(context, true);
    }

    public static void init(Context context, PushCallback callback) {
        // The receiver is registered before registerPush, so broadcasts sent during registration
        // already have a listener.
        PushReceiver.registerCallback(context, callback);
        XGPushConfig.enableDebug(context, true);
        // Vendor config must be in place before registerPush so this registration uses it.
        configureVendorPush(context);
        XGPushManager.registerPush(context);
    }
}
