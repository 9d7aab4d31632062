/*
 * Supplies the reporting library, through AnnConfig, with the app context, channel, report
 * endpoint and a map of common parameters. One shared instance holds a random session id that is
 * created once per process, along with cached resolution and welcome-check results.
 * getCommonParams rebuilds the map on every call, so the timestamp and device lookups are fresh
 * each time while the session id stays fixed.
 */
package com.weather.bury;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cq.lib.ann.AnnConfig;
import com.cq.lib.data.channel.Channel;
import com.cq.lib.data.device.DeviceInfo;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.base.BaseApplication;
import com.weather.rainbow.welcome.WelcomePresenter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 埋点配置信息
 */
public class ReportConfig implements AnnConfig {

    public final static ReportConfig instance = new ReportConfig();
    public static ReportConfig getInstance() {
        return instance;
    }

    /**
     * Created when the singleton is initialized, so every report from this process carries the
     * same id until restart.
     */
    public final String sessionId = UUID.randomUUID().toString();
    /**
     * Filled lazily by getResolution and stays null until a context is available.
     */
    public String resolution;

    // 检查结果为 true 后不再重复查询
    public boolean welcomeChecked;

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    @Override
    public boolean hasShownWelcome() {
        if (welcomeChecked) return true;

        welcomeChecked = WelcomePresenter.isFirstLaunch();
        return welcomeChecked;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    /** Points the reports at another server (the local replacement); unset, the app's own. */
    public static final String REPORT_URL_PROPERTY = "skyapp.report";

    @Override
    public String getReportUrl() {
        return System.getProperty(REPORT_URL_PROPERTY, "https://ann.weather-app.example/report");
    }

    @Override
    public String getChannel() {
        return Channel.getChannel();
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_session", sessionId);
        params.put("android_id", DeviceInfo.getAndroidId(getContext()));
        params.put("imei", DeviceInfo.getImei(getContext()));
        params.put("oaid", DeviceInfo.getOaid());
        params.put("mic", DeviceInfo.getMacAddress(getContext()));
        params.put("annV", "2.0");
        params.put("channel", getChannel());
        params.put("appId", "YOUR_APP_ID");
        params.put("app_version", AppMeta.getVersionName());
        // Wall-clock milliseconds at the moment the map is built, so the value differs between
        // calls.
        params.put("tk", String.valueOf(System.currentTimeMillis()));
        params.put("appName", AppMeta.getAppName());
        params.put("ac", DeviceInfo.getDeviceKey(getContext()));
        params.put("device_type", android.os.Build.MODEL);
        params.put("device_brand", android.os.Build.BRAND);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("os", "Android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("resolution", getResolution());
        params.put("dpi", getDpi());

        return params;
    }

    /**
     * Returns "0" without a context. Otherwise it returns the screen density in dpi, for example
     * "440". Nothing is cached, so the value is read fresh on each call.
     */
    public final String getDpi() {
        Context context = getContext();
        if (context == null) return "0";

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return String.valueOf(dm.densityDpi);
    }

    /**
     * Formats width*height in pixels: a width of 1080 and a height of 2340 give "1080*2340". Only
     * a real result is cached. With no context the method returns "0*0", and the next call tries
     * again.
     */
    public final String getResolution() {
        if (resolution != null) return resolution;

        Context context = getContext();
        if (context == null) return "0*0";

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        resolution = String.format(Locale.CHINA, "%d*%d", dm.widthPixels, dm.heightPixels);
        return resolution;
    }

    @Override
    public String getUmengAppKey() {
        return AppMeta.getMetaString("UMENG_APP_KEY");
    }
}
