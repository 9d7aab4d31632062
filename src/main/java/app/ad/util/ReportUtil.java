package app.ad.util;

import app.ad.data.ReportData;
import app.ad.http.AdRequest;
import app.ad.http.NativeAdLoader;
import app.ad.http.TotalReportCallback;
import app.ad.model.FadConfig;
import app.ad.model.FadConfigManager;
import app.report.task.ErrorReportRunnable;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.ij.f.d.download.error.DownloadException;
import com.ij.f.d.http.HttpMethod;
import com.weather.constans.ApiUrls;
import com.umeng.analytics.provb.h.ADShow;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for logging, statistics posts, toasts, connections and unit conversion.
 */
public final class ReportUtil {
    public static void showToast(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) return;
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts a type 2 statistic that carries type as its data. When no config is stored it only
     * logs an error.
     */
    public static void reportTotal(String positionCode, String type) {
        FadConfig config = FadConfigManager.getInstance().loadConfig();
        if (config == null) {
            Log.e("FADReport", "配置信息未找到", new Exception("FADConfig null"));
            return;
        }
        ReportData reportData = new ReportData();
        reportData.mediaCode = config.mediaCode;
        reportData.data = type;
        reportData.serialNo = config.serialNo;
        postTotal(reportData, positionCode, 2);
    }

    /**
     * 在后台线程中上报一条统计数据
     */
    public static void postTotal(final ReportData reportData, final String positionCode, int type) {
        // Each call starts a new thread. Calls are not queued or limited.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mediaCode = null;
                String packageName = null;
                String serialNo = null;
                String posCode = null;
                int totalType = 0;
                ReportData data = null;
                FadConfig config = FadConfigManager.getInstance().loadConfig();
                // Without config the post still goes out with TotalType 0. JSONObject drops null
                // values, so the config keys and PositionCode are absent.
                if (config == null) {
                    Log.e("FADReport", "配置信息未找到", new Exception("FADConfig null"));
                } else {
                    mediaCode = config.mediaCode;
                    packageName = config.packageName;
                    serialNo = config.serialNo;
                    posCode = positionCode;
                    totalType = type;

                    if (reportData != null) {
                        data = reportData;
                    }
                }
                TotalReportCallback postTotalCallback = new TotalReportCallback(NativeAdLoader.getInstance());
                JSONObject jo = new JSONObject();
                try {
                    jo.put("MediumCode", mediaCode);
                    jo.put("PackageName", packageName);
                    // AdPlatform 4 and PositionType -1 are the same for every post.
                    jo.put("AdPlatform", 4);
                    jo.put("TotalType", totalType);
                    jo.put("Serial_no", serialNo);
                    jo.put("PositionType", -1);
                    jo.put("PositionCode", posCode);
                    if (data != null) {
                        // Data is the ReportData's toString text, nested as a string rather than
                        // as an object.
                        jo.put("Data", data.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonBody = jo.toString();
                ReportUtil.logDebug("FADApiService", "post total:"+jsonBody);
                AdRequest.RequestBuilder builder = new AdRequest.RequestBuilder();
                builder.url = ApiUrls.BASE + "fad/api/Total";
                builder.method = HttpMethod.POST;
                builder.headers.add("Content-Type");
                builder.headers.add("application/json; charset=UTF-8");
                builder.body = jsonBody;
                AdRequest request = new AdRequest(builder, postTotalCallback);

                // The callback only logs, so a failed post is not retried.
                request.execute2();
            }
        }).start();
    }

    /**
     * Logs when debug is on, and also when no config has been loaded yet.
     */
    public static void logDebug(String tag, String message) {
        FadConfig config = FadConfigManager.getInstance().loadConfig();
        if (config == null || config.debug) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String s, String message) {
        // The tag gets the suffix "1.0.0", so tag "FAD" logs as "FAD1.0.0".
        Log.i(s + "1.0.0", message);
    }

    public static void logByMode(String s, String message) {
        // Uses info level when ADShow reports debug or Rt, and debug level otherwise.
        if (ADShow.isDebug() || ADShow.isRt(null)) {
            Log.i(s + "1.0.0", message);
        } else {
            Log.d(s + "1.0.0", message);
        }

    }

    /**
     * Logs locally and also hands the text to ErrorReportRunnable on a new thread. The text joins
     * the suffixed tag, ">>", s and the throwable's toString.
     */
    public static void logError(final String tag, String s, Throwable throwable) {
        Log.e(tag + "1.0.0", s, throwable);
        final String result = tag + "1.0.0" + ">>" + s + throwable;
        new Thread(new ErrorReportRunnable(result)).start();

    }

    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel. For example, 10dp at density 2.75 is 27.5, plus 0.5 gives
        // 28.
        if (dpValue == 0) return 0;
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Only null and "" count as empty. Whitespace does not.
     */
    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 判断Activity是否可用（未结束且未Destroy）
     *
     * @param activity
     * @return true：可用 false：为空、正在结束或已Destroy
     */
    public static boolean isActivityValid(Activity activity) {
        // True only when the activity is not finishing and, from API 17, not destroyed.
        if (activity == null) return false;
        if (!activity.isFinishing()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return true;
            } else {
                return !activity.isDestroyed();
            }
        }
        return false;
    }

    /**
     * Returns an unconnected connection with only the connect timeout set. Failures become
     * DownloadException with code 8, 9, 10 or 12.
     */
    public static HttpURLConnection openConnection(String host, String method,
                                                   int connectTimeout) {
        URL url;
        try {
            url = new URL(host);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            throw new DownloadException(
                    8,
                    "new URL(fileUrl)# java.net.MalformedURLException: Protocol not found", e2);
        }
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // "identity" turns off transparent gzip, so getContentLength reflects the raw body.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
        } catch (UnknownHostException e2) {
            e2.printStackTrace();
            throw new DownloadException(
                    9,
                    "url.openConnection()# java.net.UnknownHostException", e2);
        } catch (IOException e2) {
            e2.printStackTrace();
            throw new DownloadException(
                    10,
                    "url.openConnection()# java.io.IOException", e2);
        }
        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException e2) {
            e2.printStackTrace();
            throw new DownloadException(
                    12,
                    "connection.setRequestMethod(requestMethod)# java.net.ProtocolException", e2);
        }
        connection.setConnectTimeout(connectTimeout);
        return connection;
    }

    /**
     * Closes each non-null item. A failing close is printed and does not stop the rest.
     */
    public static void closeAll(Closeable... closeables) {
        for (int index = 0; index < closeables.length; index++) {
            Closeable closeable = closeables[index];
            try {
                if (closeable != null) {
                    closeables[index].close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
