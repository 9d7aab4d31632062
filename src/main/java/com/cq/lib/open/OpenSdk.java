/*
 * Starts the ad SDKs at app start and then answers feature checks by id through the AdSwitch
 * passed to init. Until init has run, isEnabled returns false for every id and NativeAdManager
 * stays disabled. init also enables native ad preloading.
 */
package com.cq.lib.open;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.cq.lib.data.log.XLog;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.natives.NativeAdManager;
import com.mediamain.android.view.base.FoxSDK;

public class OpenSdk {
    public static AdSwitch checker;

    public static void init(Application application, AdSwitch is, boolean isDebug) {
        // From Android P, processes cannot share a WebView data directory. Any process whose name
        // differs from the package name, which is the main process, gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AdView.setAppSid(application, "b093c5c6");
        AdSettings.setSupportHttps(false);

        ATSDK.integrationChecking(application);
        ATSDK.setNetworkLogDebug(isDebug);
        // The app id and key are read from the app's metadata through AppMeta.
        ATSDK.init(application, AppMeta.getMetaString("TopOnAppId"), AppMeta.getMetaString("TopOnAppKey"));
        XLog.d(ATSDK.getSDKVersionName() + " 联盟：" + AdSettings.getSDKVersion());


        FoxSDK.init(application, AppMeta.getMetaString("TuiAppId"), AppMeta.getMetaString("TuiAppKey"));

        checker = is;
        NativeAdManager.enabled = true;
    }

    /**
     * Returns false while no checker is stored, so any ad gated by this call stays off before
     * init.
     */
    public static boolean isEnabled(int id) {
        return checker != null && checker.isEnabled(id);
    }
}
