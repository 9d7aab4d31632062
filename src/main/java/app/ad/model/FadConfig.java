package app.ad.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FadConfig {
    public String appId;
    public boolean debug;
    public String mediaCode;
    public String serialNo;
    public String packageName;

    /**
     * Sets the flag and returns the value just set.
     */
    public static boolean setDebug(FadConfig config, boolean debug) {
        return config.debug = debug;
    }

    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("appId", appId);
            jo.put("debug", this.debug);
            jo.put("mediaCode", this.mediaCode);
            jo.put("serialNo", this.serialNo);
            jo.put("packageName", this.packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
}
