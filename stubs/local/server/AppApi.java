// Stands in for the app server's own endpoints of the app itself, which can't be had: feedback
// (FEEDBACK_URL, kept in memory) and the app update (APP_PROMOTION_URL: the server's version from
// the system property local.server.appVersion, offered when newer than the app's) with the APK it
// downloads; the analytics reports (ReportConfig's server, set to ann/report here). Registered
// with LocalServer.
package local.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weather.bury.ReportConfig;
import com.weather.constans.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppApi {
    public static final String VERSION = "local.server.appVersion";
    /** The feedback received, oldest first. */
    public static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();
    /** The analytics reports received (their query), oldest first. */
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    public static void register() {
        // POST {content, contact} stores one; GET lists what was received.
        LocalServer.route(ApiUrls.FEEDBACK_URL, call -> {
            if ("GET".equals(call.method)) return FEEDBACK;
            FEEDBACK.add(LocalServer.json("content", call.get("content"), "contact", call.get("contact")));
            return "ok";
        });
        LocalServer.route(ApiUrls.APP_PROMOTION_URL, AppApi::promotion);
        System.setProperty(ReportConfig.REPORT_URL_PROPERTY, LocalServer.start() + "ann/report");
        // A report is a GET with its query; a GET without one lists the reports, one a line.
        LocalServer.routeRaw("ann/report", e -> {
            String query = e.getRequestURI().getRawQuery();
            if (query != null) REPORTS.add(query);
            String answer = query != null ? "ok" : String.join("\n", REPORTS);
            LocalServer.write(e, 200, "text/plain; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
        });
        LocalServer.routeRaw("app/download/", e -> {
            byte[] name = e.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) apk[i] = name[i % name.length];
            LocalServer.write(e, 200, "application/vnd.android.package-archive", apk);
        });
    }

    /** The server's version when it is newer than the app's versionName (app of the body), else 402002. */
    static Object promotion(LocalServer.Call call) {
        String latest = System.getProperty(VERSION, "1.0.0");
        JsonElement app = call.body.get("app");
        String current = app != null && app.isJsonObject() ? LocalServer.Call.text(app.getAsJsonObject().get("versionName")) : null;
        if (compare(latest, current == null ? "0" : current) <= 0) throw new LocalServer.ApiError(402002, "已是最新版本");
        return LocalServer.json("versionNumber", latest, "versionDescribe", "新版本 " + latest + "：修复已知问题，体验更流畅。",
                "downLoadUrl", LocalServer.start() + "app/download/skyapp-" + latest + ".apk", "forceUpdate", 0);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private AppApi() {
    }
}
