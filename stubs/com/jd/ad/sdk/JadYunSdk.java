// Stand-in for the JD (JadYun) ad SDK: its set-up.
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {
    public static JadYunSdkConfig config;

    public static void init(Application application, JadYunSdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
