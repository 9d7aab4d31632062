package com.umeng.analytics.provb.h;

import android.content.Context;

import app.ad.model.FadConfig;
import app.ad.model.FadConfigManager;

/**
 * Entry of the FAD ad SDK for the ad formats: whether events are reported, the debug flag and the
 * app id, all read from the FAD config (FadConfigManager). The first context it is given becomes
 * the one FadConfigManager reads the config with.
 */
public class ADShow {
    private static ADShow instance;

    public static synchronized ADShow getInstance() {
        if (instance == null) {
            instance = new ADShow();
        }
        return instance;
    }

    private static FadConfig config(Context context) {
        if (FadConfigManager.appContext == null && context != null) {
            FadConfigManager.appContext = context.getApplicationContext();
        }
        return FadConfigManager.getInstance().loadConfig();
    }

    /**
     * Events are reported when a FAD config is stored (it names the media the reports are for).
     */
    public static boolean isRt(Context context) {
        return config(context) != null;
    }

    public static boolean isDebug() {
        FadConfig config = config(null);
        return config != null && config.debug;
    }

    /**
     * The app id of the stored config ("" without one), for every ad type, target and platform.
     */
    public String getAppId(Context context, int type, String target, int platform) {
        FadConfig config = config(context);
        return config == null || config.appId == null ? "" : config.appId;
    }
}
