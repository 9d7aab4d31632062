// Stand-in for the TopOn (AnyThink) ad SDK: SDK set-up. The stand-in's ads follow local.ads.AdFill.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId;
    public static String appKey;
    public static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
