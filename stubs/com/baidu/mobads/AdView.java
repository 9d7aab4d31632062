// Stand-in for the Baidu mobads SDK: only the app-id set-up of its AdView.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    public static String appSid;

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }
}
