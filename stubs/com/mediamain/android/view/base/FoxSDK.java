// Stand-in for the Tuia FoxSDK (info-feed ads): SDK set-up. Its ads follow local.ads.AdFill.
package com.mediamain.android.view.base;

import android.app.Application;

public class FoxSDK {
    public static Application application;
    public static String appKey;
    public static String appSecret;

    public static void init(Application application, String appKey, String appSecret) {
        FoxSDK.application = application;
        FoxSDK.appKey = appKey;
        FoxSDK.appSecret = appSecret;
    }
}
