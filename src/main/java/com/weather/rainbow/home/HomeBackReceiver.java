package com.weather.rainbow.home;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the Home key and the recent-apps key apart in the system's "close system dialogs"
 * broadcast (its "reason" extra). Registers itself with the application when created.
 */
public abstract class HomeBackReceiver extends BroadcastReceiver {

    public HomeBackReceiver(Application application) {
        application.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public abstract void onHomePressed();

    public abstract void onRecentAppsPressed();

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            onHomePressed();
        } else if ("recentapps".equals(reason)) {
            onRecentAppsPressed();
        }
    }
}
