/*
 * Keeps an ongoing notification with the default city's current weather. The static startService
 * starts this service when the notification setting is on and stops it otherwise. A start command
 * with a default city fetches that city's weather, and show builds the notification on the main
 * thread and posts it under NOTIFY_ID. The disposable field holds the fetch in flight, which the
 * next start command or onDestroy disposes; onDestroy also cancels the notification, so stopping
 * the service takes it away.
 */
package com.weather.outside.notice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.cq.lib.network.parsers.ErrorConsumer;
import com.valdanor.xmads.R;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.SkyRepository;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.set.main.SettingPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 常驻通知栏天气: an ongoing notification with the default city's weather while the setting's
 * notification switch is on. startService (or start) shows or refreshes it, and takes it away
 * when the switch is off.
 */
public class NoticeService extends Service {
    /**
     * The channel id given both to the channel created on Android 8+ and to the builder; the two
     * must match, or the notification is posted to a channel that does not exist.
     */
    public static final String CHANNEL = "notice";
    /**
     * Serves as the id for notify and cancel and as the request code of the tap PendingIntent.
     */
    public static final int NOTIFY_ID = 0x0518;
    /**
     * The weather fetch in flight, replaced by each start command that finds a default city.
     */
    public Disposable disposable;

    public static void startService(Context context) {
        Intent intent = new Intent(context, NoticeService.class);
        // Stopping the service runs onDestroy, which cancels the notification, so turning the
        // setting off and calling this removes it.
        if (SettingPrefs.isNotificationNotifyOpened()) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }

    public static void start(Context context) {
        startService(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GPSData city = CityManager.getInstance().getDefaultCity();
        // With no default city there is nothing to show: the service stops itself (onDestroy
        // cancels any earlier notification), and START_NOT_STICKY keeps the system from restarting
        // it.
        if (city == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Disposing the earlier fetch keeps a slower, older response from overwriting the result
        // of this one.
        if (disposable != null) {
            disposable.dispose();
        }
        // A failed fetch goes to ErrorConsumer and leaves the notification as it was.
        disposable = new SkyRepository().fetchSkyData(city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(skyData -> show(city, skyData.getNow()), new ErrorConsumer());
        // START_STICKY lets the system recreate the service after killing it, and the intent is
        // not read here, so a restart with a null intent works the same.
        return START_STICKY;
    }

    public final void show(GPSData city, NowadaysData now) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8; creating a channel that already exists
        // is harmless, so doing it on every show is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.notice_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(SkyResourceMapper.getSkyTypeIconResByCode(now.getIcon()))
                .setContentTitle(city.getDisplayName() + " " + now.getTemp() + "℃")
                .setContentText(now.getText())
                .setOngoing(true);
        // The launch intent may be null, and then the notification has no tap action.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, NOTIFY_ID, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // Posting under the same id replaces the earlier notification rather than adding another.
        manager.notify(NOTIFY_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        super.onDestroy();
    }
}
