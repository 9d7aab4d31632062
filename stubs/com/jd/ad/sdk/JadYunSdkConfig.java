// Stand-in for the JD (JadYun) ad SDK: its configuration.
package com.jd.ad.sdk;

public class JadYunSdkConfig {
    public String appId;
    public boolean enableLog;

    public static class Builder {
        private final JadYunSdkConfig config = new JadYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enable) {
            config.enableLog = enable;
            return this;
        }

        public JadYunSdkConfig build() {
            return config;
        }
    }
}
