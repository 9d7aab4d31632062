// Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central): a working screen
// adaptation. The manifest's meta-data design_width_in_dp / design_height_in_dp give the design
// size; each activity created afterwards gets the density that makes that size fill the screen.
// Without the meta-data nothing changes.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private Application application;
    private int designWidthDp, designHeightDp;
    private float initDensity, initScaledDensity;
    private boolean baseOnWidth = true, excludeFontScale, customFragment;
    private float privateFontScale;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    synchronized void init(Application app) {
        if (application != null) return;
        application = app;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        initDensity = dm.density;
        initScaledDensity = dm.scaledDensity;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidthDp = info.metaData.getInt("design_width_in_dp");
                designHeightDp = info.metaData.getInt("design_height_in_dp");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            // Created activities are the only ones rescaled in this stub; AndroidAutoSize also
            // adapts each activity again when it starts, so metrics changed in between stay
            // changed here until the next activity is created.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    void adapt(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int design = baseOnWidth ? designWidthDp : designHeightDp;
        // A missing or zero design size skips adaptation silently in this stub, whereas
        // AndroidAutoSize checks for the design size and throws when the manifest does not set it.
        if (design <= 0) return;
        float density = (baseOnWidth ? dm.widthPixels : dm.heightPixels) / (float) design;
        float fontScale = excludeFontScale ? (privateFontScale > 0 ? privateFontScale : 1) : initScaledDensity / initDensity;
        for (DisplayMetrics m : new DisplayMetrics[]{dm, application.getResources().getDisplayMetrics()}) {
            m.density = density;
            m.scaledDensity = density * fontScale;
            m.densityDpi = (int) (density * 160);
        }
        if (unitsManager.supportScreenSizeDP) {
            Configuration c = activity.getResources().getConfiguration();
            c.screenWidthDp = (int) (dm.widthPixels / density);
            c.screenHeightDp = (int) (dm.heightPixels / density);
        }
    }

    /** Fragments follow their activity's metrics here; kept for the callers. */
    public AutoSizeConfig setCustomFragment(boolean custom) {
        customFragment = custom;
        return this;
    }

    /** Ignore the system font size setting. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    /** The font scale used when the system's is excluded; 0 means 1. */
    public AutoSizeConfig setPrivateFontScale(float scale) {
        privateFontScale = scale;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean onWidth) {
        baseOnWidth = onWidth;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
