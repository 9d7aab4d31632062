package com.weather.rainbow.welcome;

import com.cq.lib.mmap.MmkvStore;

/**
 * The welcome state kept across launches. isFirstLaunch() answers true once the first launch's
 * welcome has been passed (WelcomeActivity): analytics (ReportConfig.hasShownWelcome), the ad
 * config (AdvertHelper, "privacy agreed") and AdTracker (SkyApp) wait for it.
 */
public class WelcomePresenter {

    public static final String KEY_FIRST_LAUNCH = "welcome_first_launch";

    public static boolean isFirstLaunch() {
        return MmkvStore.getDefault().getBoolean(KEY_FIRST_LAUNCH, false);
    }

    public static void finishFirstLaunch() {
        MmkvStore.getDefault().putBoolean(KEY_FIRST_LAUNCH, true);
    }
}
