/*
 * Gathers device and app fields into form maps whose keys and values are all Base64-encoded, and
 * sends them as form-encoded POSTs over HttpURLConnection. XMSendPost and postSomething run
 * sendPostRequest in an AsyncTask worker. XMSendPost reports the outcome to its callback, while
 * postSomething drops it. postSomething builds its body from getPostBaseMap and posts to
 * Urls.XM_HOST + "data". Besides these, there is a fire-and-forget OkHttp GET and a raw-body POST
 * with caller headers. The Log.v and Log.e calls here resolve to the local Log class, which
 * discards them.
 */
package com.valdanor.xmads.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.valdanor.xmads.XmAdsManager;
import com.valdanor.xmads.inter.XMSendpostCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Util {

    public static String TAG = "xmad";

    /**
     * 获取手机型号 Build.MODEL
     */
    public static String GetDeviceType() {
       return Build.MODEL;
    }


   /**
    * Reads Build.SERIAL unless the release string starts with "2.2". For example, on release
    * "2.2.1" it returns "" without touching the field.
    */
   public static String GetDeviceSerial() {
        String serialnumber = "";
        // 2.2 系统不读取 Build.SERIAL
        if (!Build.VERSION.RELEASE.startsWith("2.2")) {
            try {
                serialnumber =  Build.SERIAL;
            } catch (Exception securityException) {
                serialnumber = null;
            }
        }
        // Null, from either the field or the catch block, becomes "", so callers always get a
        // non-null string.
        return serialnumber == null ? "" : serialnumber;
    }

    /**
     * 发送post请求
     *
     * @param path      请求URL
     * @param paramsPost post 的参数
     */
    public static void XMSendPost(final String path, final Map<String, String> paramsPost, final XMSendpostCallback xmPostCallback) {
        // doInBackground runs on a worker thread and onPostExecute runs on the main thread, so the
        // callback receives the outcome there.
        new AsyncTask<Void, Void, String>() {

            // Carries the exception text from the worker to onPostExecute; it stays null when
            // sendPostRequest returns without throwing.
            private String errorMsg;

            @Override
            public String doInBackground(Void... voids) {
                String responseMsg = null;
                try {
                    try {
                        responseMsg = sendPostRequest(path, paramsPost, "UTF-8");

                    } catch (Exception e) {
                        // An exception is kept here and reported once with code 1 from
                        // onPostExecute on the main thread.
                        errorMsg = e.toString() + "";
                        e.printStackTrace();
                    }
                    Log.v(TAG, "okhttp Response =====" + responseMsg);
                    return responseMsg;
                } catch (Exception e) {
                    e.printStackTrace();
                    xmPostCallback.callResult(1, e.toString() + "");
                    return null;
                }
            }

            @Override
            public void onPostExecute(String s) {
                // Null means a non-200 status, or an exception kept in errorMsg by
                // doInBackground.
                if (s == null) {
                    xmPostCallback.callResult(1, errorMsg != null ? errorMsg : "server return null");
                    return;
                }
                // Code 0 carries the body, which can be "" when a 200 response has no content. For
                // example, status 200 with body "ok" gives callResult(0, "ok"), while status 404
                // gives callResult(1, "server return null").
                xmPostCallback.callResult(0, s);

            }

        }.execute();

    }
    /**
     * Scans the running-process list for the entry whose pid matches this process and returns its
     * name. It returns null when the list is null or no entry matches.
     */
    public static String getCurrentProcessName(Context ctx) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        if (infos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
                return processName;
            }
        }
        return null;
    }
    public static String getOS() {
        return Build.VERSION.RELEASE;
    }
    public static Map<String, String> getPostBaseMap(Context context) {
        // A fresh map is built on each call, so callers can add their own fields, as postSomething
        // does.
        Map<String, String> postMap = new HashMap<String, String>();
        // Every key and value passes through Base64Utils.encodeToString, so the server receives
        // encoded field names as well as encoded values.
        postMap.put(Base64Utils.encodeToString("android_wifi_mac"), Base64Utils.encodeToString(DeviceUtil.getDeviceMAC(context)));
        postMap.put(Base64Utils.encodeToString("android_id"), Base64Utils.encodeToString(DeviceUtil.getAndroidId(context)));
        postMap.put(Base64Utils.encodeToString("android_model"), Base64Utils.encodeToString(Util.GetDeviceType()));
        postMap.put(Base64Utils.encodeToString("android_version"), Base64Utils.encodeToString(Util.getOS()));
        // uid and deviceId, below, both carry the value from DeviceUtil.getDeviceId.
        postMap.put(Base64Utils.encodeToString("uid"), Base64Utils.encodeToString(DeviceUtil.getDeviceId(context)));
        postMap.put(Base64Utils.encodeToString("package_name"), Base64Utils.encodeToString(AppUtils.getPackageName(context)));
        postMap.put(Base64Utils.encodeToString("app_version"), Base64Utils.encodeToString(AppUtils.getVersionName(context)));
        postMap.put(Base64Utils.encodeToString("app_name"), Base64Utils.encodeToString(AppUtils.getAppName(context)));
        // osType is "3" when DeviceUtil.getOSType returns true, otherwise "1", before encoding.
        postMap.put(Base64Utils.encodeToString("osType"), Base64Utils.encodeToString((DeviceUtil.getOSType(context)?3:1)+""));
        postMap.put(Base64Utils.encodeToString("sdk_version"), Base64Utils.encodeToString("0.1.1"));
        postMap.put(Base64Utils.encodeToString("deviceId"), Base64Utils.encodeToString(DeviceUtil.getDeviceId(context)));

        return postMap;
    }

    /**
     * Posts one event: the base device fields plus mode, xmid, posid, origin_pos_id and data. The
     * request is sent only when both position ids are non-empty, and its result is discarded.
     */
    public static void postSomething(final Context act, final String modeName, final String xmposid, final String orposid, final String data) {

        new AsyncTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... voids) {
                String responseMsg = null;

                try {
                    String path = Urls.XM_HOST + "data";
                    Log.e(TAG, "path===" + path);


                    Map<String, String> postMap = getPostBaseMap(act);
                    postMap.put(Base64Utils.encodeToString("mode"), Base64Utils.encodeToString(modeName));
                    // getXMID is read on the worker thread at send time, not when postSomething is
                    // called.
                    postMap.put(Base64Utils.encodeToString("xmid"), Base64Utils.encodeToString(XmAdsManager.getInstance().getXMID()));
                    postMap.put(Base64Utils.encodeToString("posid"), Base64Utils.encodeToString(xmposid));
                    postMap.put(Base64Utils.encodeToString("origin_pos_id"), Base64Utils.encodeToString(orposid));
                    postMap.put(Base64Utils.encodeToString("data"), Base64Utils.encodeToString(data));

                    try {
                        // Either id being empty skips the network call. For example, xmposid "101"
                        // with orposid "" sends nothing and yields "".
                        if (TextUtils.isEmpty(xmposid) || TextUtils.isEmpty(orposid)) {
                            responseMsg = "";
                        } else {
                            responseMsg = sendPostRequest(path, postMap, "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Request failures are turned into "" and are not reported anywhere else.
                        responseMsg = "";
                    }
                    Log.v(TAG, "okhttp Response 埋点 =====" + responseMsg);
                    return responseMsg;

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // Empty, so callers never learn whether the event was delivered.
            @Override
            public void onPostExecute(String s) {

            }

        }.execute();

    }

    /**
     * 从输入流中获取数据
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        // Buffers the whole stream in memory, reading 1024-byte chunks until read returns -1. An
        // empty stream gives an empty array.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        // The caller's input stream is closed here, so it cannot be read again after this returns.
        // The streams are closed only when reading finishes without throwing.
        inputStream.close();

        return bout.toByteArray();
    }


    /**
     * 发送get请求
     *
     * @param url 请求地址
     */
    public static void sendGetRequest(String url) {
        // 创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // 创建一个Request
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // new call
        Call call = mOkHttpClient.newCall(request);
        // 请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * 发送post请求
     *
     * @param path       请求URL
     * @param paramsPost post 的参数
     * @param Content_Type 字符编码
     */
    public static String sendPostRequest(String path, Map<String, String> paramsPost, String Content_Type) throws IOException {
        //包装请求参数.
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> entry : paramsPost.entrySet()) {
            // Keys are appended as given, and only values are URL-encoded, using the charset named
            // by Content_Type. For example, entry "a" → "x y" becomes "a=x+y&".
            params.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), Content_Type)).append('&');//设置编码方式
        }

        // paramsPost needs at least one entry: with an empty map the builder is empty and
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        params.deleteCharAt(params.length() - 1);//删除最后一个&符号
        // Uses the platform default charset. Content-Length below is taken from this same array,
        // so the declared length matches the bytes written.
        byte[] data = params.toString().getBytes();//转化为字节数据

        //将拼接好的字符串params的内容当做要传递的参数内容，通过输出流对象提交到服务器
        URL url = new URL(path);
        //打开一个HttpURLConnection连接
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        //设置连接超时时间
        urlConn.setConnectTimeout(6 * 1000);
        //打开输出流往对端服务器写数据
        urlConn.setDoOutput(true);
        //设置是否使用缓存,post 请求缓存一定要设为false
        urlConn.setUseCaches(false);
        // 设置以POST方式
        urlConn.setRequestMethod("POST");
        // 维持长连接
        urlConn.setRequestProperty("Connection", "Keep-Alive");
        //设置设置请求的字符编码
        urlConn.setRequestProperty("Charset", "UTF-8");
        //设置Content-Length
        urlConn.setRequestProperty("Content-Length", String.valueOf(data.length));
        //设置 Content-Type:数据类型
        urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The finally block disconnects whether the write or the read succeeds or throws; any
        // IOException still propagates to the caller.
        try {
        //获得引用对象,准备将数据写到流对象中
        DataOutputStream dop = new DataOutputStream(urlConn.getOutputStream());
        //向服务器传递流数据
        dop.write(data);
        dop.flush();
        dop.close();
        // Only status 200 yields a body, decoded with the Content_Type charset. Any other status
        // returns null, which XMSendPost reports as code 1.
        if (urlConn.getResponseCode() == 200) {
            //返回访问结果
            byte[] bt = readStream(urlConn.getInputStream());
            String string = new String(bt, Content_Type);
            return string;
        }
        return null;
        } finally {
            urlConn.disconnect();
        }
    }

    /**
     * Sends body unchanged and returns the response text. On any exception it returns whatever was
     * read before the failure, or "" if nothing was, and the error log call prints nothing. No
     * method is set; with doOutput true, HttpURLConnection sends the request as POST.
     */
    public static String sendPostWithHeader(String url, String body, Map<String, String> headers) {
        String result = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            // 设置headers
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> item : headers.entrySet()) {
                    if (!TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue())) {
                        // Entries with an empty key or value are skipped. Caller headers are set
                        // first, so a caller header keyed exactly "accept" or "connection" is
                        // replaced by the defaults that follow.
                        conn.setRequestProperty(item.getKey(), item.getValue());
                    }
                }
            }
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            // doOutput must be set before getOutputStream, or URLConnection refuses to open the
            // stream.
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(body);
            // flush输出流的缓冲
            out.flush();
            //获取响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined without separators, so a response of "a\nb" comes back as "ab".
                result += line;
            }
        } catch (Exception e) {
            Log.e("error", e.toString());
        } finally { //使用finally块来关闭输出流,输入流
            try {
                // The writer is closed before the reader. PrintWriter.close does not throw, so
                // only the reader's close can reach this catch.
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

}
