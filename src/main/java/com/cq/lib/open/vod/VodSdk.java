package com.cq.lib.open.vod;

import android.app.Application;
import android.text.TextUtils;

import com.cq.lib.data.meta.AppMeta;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Sets up the short-video SDK (Kuaishou content) with the account in the manifest meta-data
 * KsAppId and KsContentPosId.
 */
public class VodSdk {
    public static boolean initialized;
    public static long contentPosId;

    public static void init(Application application, boolean isDebug) {
        KsAdSDK.init(application, new SdkConfig.Builder()
                .appId(AppMeta.getMetaString("KsAppId"))
                .appName(AppMeta.getAppName())
                .showNotification(true)
                .debug(isDebug)
                .build());
        String posId = AppMeta.getMetaString("KsContentPosId");
        contentPosId = TextUtils.isEmpty(posId) ? 0 : Long.parseLong(posId);
        initialized = true;
    }
}
