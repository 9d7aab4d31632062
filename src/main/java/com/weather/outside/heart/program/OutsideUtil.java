package com.weather.outside.heart.program;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cq.weather.lib.base.BaseApplication;
import com.cq.weather.lib.os.AppStateManager;
import com.valdanor.xmads.R;

/**
 * Opens an outside page. From Android 10 a page started while the app is in the background only
 * comes up through a full-screen notification, so one is posted along with the start; the page
 * takes it away once it is up (cancel).
 */
public class OutsideUtil {
    public static final String CHANNEL = "outside";
    public static final int NOTIFY_ID = 0x0517;

    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !AppStateManager.getInstance().isInBackground()) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.outside_channel), NotificationManager.IMPORTANCE_HIGH));
        PendingIntent page = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.outside_notify)
                .setContentTitle(context.getString(R.string.outside_channel))
                .setFullScreenIntent(page, true)
                .setTimeoutAfter(30_000L)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    public static void cancel() {
        Context context = BaseApplication.getInstance();
        if (context != null) {
            context.getSystemService(NotificationManager.class).cancel(NOTIFY_ID);
        }
    }
}
