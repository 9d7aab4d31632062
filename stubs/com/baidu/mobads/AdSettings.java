// Stand-in for the Baidu mobads SDK: global settings.
package com.baidu.mobads;

public class AdSettings {
    public static boolean supportHttps = true;

    public static void setSupportHttps(boolean support) {
        supportHttps = support;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
