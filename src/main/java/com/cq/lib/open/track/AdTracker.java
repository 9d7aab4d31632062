package com.cq.lib.open.track;

import android.app.Application;

import com.cq.lib.data.log.XLog;

/**
 * Ad and usage tracking: shows, impressions and clicks per ad network and ad source, page and app
 * stay times, and the exit. Records nothing before init or after onExit.
 */
public final class AdTracker {
    public static boolean started;
    public static boolean debug;

    public static void init(Application application, boolean isDebug) {
        debug = isDebug;
        started = true;
    }

    public static void trackShow(String network, String adSourceId) {
        record("show " + network + " " + adSourceId);
    }

    public static void trackImpression(String network, String adSourceId) {
        record("impression " + network + " " + adSourceId);
    }

    public static void trackClick(String network, String adSourceId) {
        record("click " + network + " " + adSourceId);
    }

    public static void reportPageTime(String page, long durationMs) {
        record("page " + page + " " + durationMs + "ms");
    }

    public static void reportAppTime(long durationMs) {
        record("app " + durationMs + "ms");
    }

    public static void onExit() {
        record("exit");
        started = false;
    }

    private static void record(String event) {
        if (started) XLog.d("AdTracker " + event);
    }
}
