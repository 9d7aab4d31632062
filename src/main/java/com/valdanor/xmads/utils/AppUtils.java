package com.valdanor.xmads.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import app.ad.util.ResourceChecker;

/**
 * The host app's package name, version name and label.
 */
public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return ResourceChecker.getAppName(context);
    }
}
