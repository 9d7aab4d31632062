/*
 * Static logging methods with the same shapes as android.util.Log. Only the two-argument i
 * forwards, to android.util.Log.i, and returns its result. Every other overload ignores its
 * arguments and returns 0. So d, e, v, w, wtf and the three-argument i calls made through this
 * class print nothing.
 */
package com.valdanor.xmads.utils;

public class Log {
    public static int d(String tag, String paramString) {
        return 0;
    }

    public static int d(String tag, String paramString, Throwable paramThrowable) {
        return 0;
    }

    public static int e(String tag, String paramString) {
        return 0;
    }

    public static int e(String tag, String paramString, Throwable paramThrowable) {
        return 0;
    }

    public static int i(String tag, String paramString) {
        return android.util.Log.i(tag, paramString);
    }

    public static int i(String tag, String paramString, Throwable paramThrowable) {
        return 0;
    }

    public static int v(String tag, String paramString) {
        return 0;
    }

    public static int v(String tag, String paramString, Throwable paramThrowable) {
        return 0;
    }

    public static int w(String tag, String paramString) {
        return 0;
    }

    public static int w(String tag, String paramString, Throwable paramThrowable) {
        return 0;
    }

    public static int wtf(String tag, String paramString) {
        return 0;
    }


}
