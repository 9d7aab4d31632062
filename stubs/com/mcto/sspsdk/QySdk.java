// Stand-in for the iQiyi ad SDK: its set-up and client.
package com.mcto.sspsdk;

import android.content.Context;

public class QySdk {
    private static final QyClient CLIENT = new QyClient();
    public static QySdkConfig config;

    public static void init(Context context, QySdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
