package app.ad.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Looks up the host app's generated R classes by package name at construction.
 */
public class ResourceChecker {
    public static ResourceChecker instance;

    /**
     * 宿主应用的 R$id 类
     */
    public static Class<?> rClass;
    public Context context;

    public ResourceChecker(Context context) {
        // Keeps the application context so that a passed activity is not retained.
        this.context = context.getApplicationContext();

        //加载资源
        try {
            // Each lookup is independent. A missing class is logged and the rest still load. Only
            // R$id is kept; the others are loaded and discarded.
            Class.forName(this.context.getPackageName() + ".R$drawable");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
        try {
            Class.forName(this.context.getPackageName() + ".R$layout");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
        try {
            // rClass is static, so each new instance overwrites it. When R$id is missing, it keeps
            // its earlier value.
            rClass = Class.forName(this.context.getPackageName() + ".R$id");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
        try {
            Class.forName(this.context.getPackageName() + ".R$anim");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
        try {
            Class.forName(this.context.getPackageName() + ".R$style");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
        try {
            Class.forName(this.context.getPackageName() + ".R$string");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
        try {
            Class.forName(this.context.getPackageName() + ".R$array");
        } catch (ClassNotFoundException e) {
            Log.e("a.a.a.a.c.b", e.getMessage());
        }
    }

    /**
     * Returns the label of the given context's own package, read through the application context's
     * PackageManager.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }
}
