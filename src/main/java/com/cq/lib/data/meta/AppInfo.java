/*
 * Takes a snapshot of package and display facts from a Context at construction. Label, version and
 * manifest meta-data lookups query PackageManager on each call and return the caller's default
 * when the lookup fails. Screen size and dp conversion read the DisplayMetrics held since
 * construction. The status bar height is resolved once, in the constructor.
 */
package com.cq.lib.data.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.DimenRes;

import java.lang.reflect.Field;

public class AppInfo {
    public final PackageManager packageManager;
    public final String packageName;
    public final DisplayMetrics displayMetrics;
    public final int statusBarHeight;
    public final Resources resources;

    public AppInfo(Context context) {
        this.packageManager = context.getPackageManager();
        this.packageName = context.getPackageName();
        this.displayMetrics = context.getResources().getDisplayMetrics();
        // The fallback in readStatusBarHeight calls dp2px, so displayMetrics must be assigned
        // first. resources is set afterwards, which is why that method reads
        // context.getResources() instead of the field.
        this.statusBarHeight = readStatusBarHeight(context);
        this.resources = context.getResources();
    }

    public int dp2px(float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 17dp at density
        // 2.75 is 46.75, plus 0.5 gives 47.25, which truncates to 47.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public String getMetaString(String key) {
        String metaValue = null;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Null when there is no meta-data bundle, the key is absent or the value is not a
            // String. An empty string is returned only when the package lookup fails.
            metaValue = appInfo.metaData == null ? null : appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            metaValue = "";
        }
        return metaValue;
    }

    public String getAppName(String def) {
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public long getVersionCode(long def) {
        long versionCode = def;
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // From API 28 getLongVersionCode returns the full 64-bit code including the major
            // part. Older releases only have the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getVersionName(String def) {
        String versionName = def;
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // The manifest may leave versionName unset, giving null. def is used only when the
            // package lookup throws.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public int getDimenOffset(@DimenRes int id) {
        return resources.getDimensionPixelOffset(id);
    }


    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * 通过反射读取系统状态栏高度,失败时使用 17dp
     */
    public int readStatusBarHeight(Context context) {
        try {
            // The platform's internal dimension class is read by reflection to get the resource id
            // of status_bar_height. Any exception along the way falls through to the 17dp
            // estimate.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (int) field.get(o);
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dp2px(17);
    }

    public CharSequence getString(int id) {
        return resources.getString(id);
    }

}
