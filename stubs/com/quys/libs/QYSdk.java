// Stand-in for the Quys ad SDK: its set-up.
package com.quys.libs;

import android.app.Application;

public class QYSdk {
    public static String appId;

    public static void init(Application application, String id, Object config) {
        appId = id;
    }
}
