/*
 * Relays push events inside the app as broadcasts and routes them to a PushCallback. The three
 * send methods each build an intent with one of three action strings, put the payload under the
 * "msg" extra, and limit delivery to this app's package. registerCallback registers a non-exported
 * receiver for the same three actions, and onReceive maps each action back to the matching
 * callback method.
 */
package com.cq.weather.lib.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.cq.lib.data.log.XLog;

public class PushReceiver extends BroadcastReceiver {
    /**
     * onReceive calls this without a null check, so with a null callback each matching broadcast
     * ends in a logged exception.
     */
    public final PushCallback callback;

    public PushReceiver(PushCallback callback) {
        this.callback = callback;
    }

    public static void sendNotificationClick(Context context, String data) {
        Intent intent = new Intent("weather.NotificationClick");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", data);
        context.sendBroadcast(intent);
    }

    public static void sendRegisterMsg(Context context, String data) {
        Intent intent = new Intent("weather.RegisterMsg");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", data);
        context.sendBroadcast(intent);
    }

    public static void sendTextMsg(Context context, String data) {
        Intent intent = new Intent("weather.TextMsg");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", data);
        context.sendBroadcast(intent);
    }

    /**
     * Each call registers a new receiver and keeps no reference to it, so repeated calls deliver
     * every broadcast once per registration.
     */
    public static void registerCallback(Context context, PushCallback callback) {
        PushReceiver receiver = new PushReceiver(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction("weather.RegisterMsg");
        filter.addAction("weather.TextMsg");
        filter.addAction("weather.NotificationClick");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        String data = intent.getStringExtra("msg");
        // An exception thrown by the callback is caught and logged, so it never escapes onReceive;
        // unknown actions are ignored.
        try {
            if ("weather.TextMsg".equals(action)) {
                callback.onTextMessage(data);
            } else if ("weather.NotificationClick".equals(action)) {
                callback.onNotificationClick(data);
            } else if ("weather.RegisterMsg".equals(action)) {
                callback.onRegisterMessage(data);
            }
        } catch (Exception e) {
            XLog.e("push receive error", e);
        }
    }
}
