/*
 * Reads every setting through the one static config, answering with off, null or an empty map
 * while it is null, so callers need no check for init.
 */
package com.cq.lib.ann;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Static view of the AnnConfig given to XAnn.init. Before init, reporting and Umeng are off.
 */
public class AnalyticsConfig {
    /**
     * Set by XAnn.init and read by every getter below.
     */
    public static AnnConfig config;

    public static boolean isReportEnabled() {
        return config != null && config.isReportEnabled();
    }

    public static Map<String, String> getCommonParams() {
        return config == null ? Collections.emptyMap() : config.getCommonParams();
    }

    public static String getReportUrl() {
        return config == null ? null : config.getReportUrl();
    }

    /** Umeng runs only with an app key. */
    public static boolean isUmengEnabled() {
        return config != null && !TextUtils.isEmpty(config.getUmengAppKey());
    }

    public static Context getContext() {
        return config == null ? null : config.getContext();
    }

    public static boolean isInitAllowed() {
        // XAnn.a checks this on each new activity and runs the full Umeng init once it turns true.
        return config != null && config.hasShownWelcome();
    }

    public static String getUmengAppKey() {
        return config == null ? null : config.getUmengAppKey();
    }

    public static String getChannel() {
        return config == null ? null : config.getChannel();
    }
}
