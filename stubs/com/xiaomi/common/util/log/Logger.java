// Stand-in for the Xiaomi push SDK's logger (com.xiaomi.common.util.log.Logger): writes to logcat.
package com.xiaomi.common.util.log;

import android.util.Log;

public class Logger {
    public static void logException(Throwable t) {
        Log.w("XiaomiPush", t);
    }

    public static void logMessage(String message) {
        Log.i("XiaomiPush", message);
    }
}
