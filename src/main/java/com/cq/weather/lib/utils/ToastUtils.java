/*
 * Shows text toasts centered on screen using the Application saved by init, which must be called
 * first. showToast rejects a missing context or empty text and posts to the main thread when
 * called from another thread. showCenterToast cancels the previous toast before building a new one
 * from the toast_on_center layout, so at most one toast from here is showing.
 */
package com.cq.weather.lib.utils;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 吐司 工具
 */
public class ToastUtils {
    public static Application appContext;
    public static Toast toast;

    public static void init(Application app) {
        appContext = app;
    }

    public static void showToast(String msg) {
        if (appContext == null) {
            Log.e("ToastUtils", "showToast not context...");
            return;
        }
        if (TextUtils.isEmpty(msg)) return;
        showToastOnUiThread(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastOnUiThread(String msg, int length) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCenterToast(msg, length);
        } else {
            // A toast needs a looper thread, so calls from other threads are posted to the main
            // thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> showCenterToast(msg, length));
        }
    }

    public static void showCenterToast(String msg, int length) {
        if (TextUtils.isEmpty(msg)) return;
        if (toast != null) toast.cancel();
        toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(length);
        TextView toastText = (TextView) LayoutInflater.from(appContext).inflate(R.layout.toast_on_center, null);
        toastText.setText(msg);
        toast.setView(toastText);
        toast.show();
    }
}
