/*
 * Holds three strings describing an ad source: the channel, the ad app ID and the app name. Each
 * starts empty and can be read or written through public fields or the getters and setters.
 */
package com.valdanor.xmads;

public class AdsInfo {

    // 渠道
    public String modeName = "";
    // 广告AppID
    public String appID = "";
    // 广告应用名
    public String appName = "";

    public String getAppID() {
        return appID;
    }

    public String getAppName() {
        return appName;
    }

    public String getModeName() {
        // Concatenating with "" turns a null modeName into the text "null" instead of returning
        // null.
        return  "" + modeName;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }
}
