package com.weather.rainbow.set.main;

import com.cq.lib.mmap.MmkvStore;

/**
 * The switches of the setting page: the resident weather notification (NoticeService) and the
 * animated home background (WeatherBgView.updateBackground). Both are on until switched off.
 */
public class SettingPrefs {

    public static final String KEY_NOTIFICATION = "setting_notification_notify";
    public static final String KEY_BACKGROUND_MODE = "setting_background_mode";

    public static boolean isNotificationNotifyOpened() {
        return MmkvStore.getDefault().getBoolean(KEY_NOTIFICATION, true);
    }

    public static void setNotificationNotifyOpened(boolean opened) {
        MmkvStore.getDefault().putBoolean(KEY_NOTIFICATION, opened);
    }

    public static boolean getBackgroundMode() {
        return MmkvStore.getDefault().getBoolean(KEY_BACKGROUND_MODE, true);
    }

    public static void setBackgroundMode(boolean animated) {
        MmkvStore.getDefault().putBoolean(KEY_BACKGROUND_MODE, animated);
    }
}
