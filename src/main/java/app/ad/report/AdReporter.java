/*
 * Turns each named event into one comma-joined text for the position and hands it to
 * ReportUtil.reportTotal. The public methods differ only in the event word and in whether they
 * pass an action or a message.
 */
package app.ad.report;

import android.app.Activity;

import app.ad.util.ReportUtil;

/**
 * Reports the events of an ad format (type) at a position to the FAD statistics: each event goes
 * out as a type-2 total whose data is "event,action,type[,message]".
 */
public final class AdReporter {
    private static void post(String event, int action, int type, String pos, String msg) {
        // Example: reportError(a, 4, "p1", "timeout") sends "error,0,4,timeout"; with a null
        // message the fourth field and its comma are left out.
        ReportUtil.reportTotal(pos, event + "," + action + "," + type + (msg == null ? "" : "," + msg));
    }

    /**
     * Without an action argument the action field is 0, as in every method that takes none.
     */
    public static void report(Activity activity, int type, String pos) {
        post("report", 0, type, pos, null);
    }

    public static void report(Activity activity, int action, int type, String pos) {
        post("report", action, type, pos, null);
    }

    public static void reportRequest(Activity activity, int type, String pos) {
        post("request", 0, type, pos, null);
    }

    public static void reportLoad(Activity activity, int type, String pos) {
        post("load", 0, type, pos, null);
    }

    public static void reportLoaded(Activity activity, int type, String pos) {
        post("loaded", 0, type, pos, null);
    }

    public static void reportSuccess(Activity activity, int type, String pos) {
        post("success", 0, type, pos, null);
    }

    public static void reportClick(Activity activity, int type, String pos) {
        post("click", 0, type, pos, null);
    }

    public static void reportError(Activity activity, int type, String pos, String msg) {
        post("error", 0, type, pos, msg);
    }

    /**
     * Example: reportShow(a, 2, 1, "p") sends "show,2,1".
     */
    public static void reportShow(Activity activity, int action, int type, String pos) {
        post("show", action, type, pos, null);
    }

    public static void reportVisible(Activity activity, int action, int type, String pos) {
        post("visible", action, type, pos, null);
    }

    public static void reportExposure(Activity activity, int action, int type, String pos) {
        post("exposure", action, type, pos, null);
    }
}
