package app.ad.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ad.util.ReportUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FadConfigManager {
    public static FadConfigManager instance;

    public static FadConfig config;
    public static Context appContext;

    /**
     * Reads the config once from default shared preferences and caches it, so later calls return
     * the cache. It returns null until appContext is set and a stored value exists.
     */
    public synchronized FadConfig loadConfig() {
        if (this.instance != null && FadConfigManager.appContext != null && config == null) {
            String key = "fad_c_g_1";
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FadConfigManager.appContext);
            String strConfig = sp.getString(key, null);
            // With no stored value nothing is cached, so every call reads preferences again.
            if (strConfig != null) {
                FadConfig config = null;
                FadConfigManager.appContext.getPackageName();
                try {
                    JSONObject jo = new JSONObject(strConfig);
                    config = new FadConfig();
                    config.appId = jo.optString("appId");
                    FadConfig.setDebug(config, jo.optBoolean("debug"));
                    config.mediaCode = jo.optString("mediaCode");
                    config.serialNo = jo.optString("serialNo");
                    config.packageName = jo.optString("packageName");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.config = config;
                ReportUtil.logDebug("FADSDK", "init fad config ok");
            }
        }
        return this.config;
    }

    /**
     * Lazy singleton. It is synchronized so that concurrent first calls share one instance.
     */
    public static synchronized FadConfigManager getInstance() {
        if (instance == null) {
            instance = new FadConfigManager();
        }
        return instance;
    }
}
