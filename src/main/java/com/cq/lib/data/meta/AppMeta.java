/*
 * Static facade over a single AppInfo created by init(Application). Every accessor calls
 * checkInit, which throws until init has run, then delegates to that instance. Version code and
 * version name fall back to 0 and "0.0.0" when lookups fail.
 */
package com.cq.lib.data.meta;

import android.app.Application;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

public class AppMeta {
    public static AppInfo info;

    /**
     * Each call builds a new AppInfo and replaces the previous one.
     */
    public static void init(Application application) {
        info = new AppInfo(application);
    }

    public static void checkInit() {
        if (info == null) {
            throw new RuntimeException("未初始化 sInfo");
        }
    }

    public static int dp2px(float dp) {
        checkInit();
        return info.dp2px(dp);
    }

    public static String getMetaString(String key) {
        checkInit();
        return info.getMetaString(key);
    }

    public static String getAppName() {
        checkInit();
        // This fixed label is returned only when the package manager lookup throws.
        return info.getAppName("易天气");
    }

    public static long getVersionCode() {
        checkInit();
        return info.getVersionCode(0);
    }

    public static String getVersionName() {
        checkInit();
        return info.getVersionName("0.0.0");
    }

    public static int getDimenOffset(@DimenRes int id) {
        checkInit();
        return info.getDimenOffset(id);
    }

    public static int getScreenHeight() {
        checkInit();
        return info.getScreenHeight();
    }

    public static int getScreenWidth() {
        checkInit();
        return info.getScreenWidth();
    }

    public static int getStatusBarHeight() {
        checkInit();
        return info.getStatusBarHeight();
    }

    public static CharSequence getString(@StringRes int id) {
        checkInit();
        return info.getString(id);
    }

}
