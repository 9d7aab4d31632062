/*
 * Decides whether the notification prompt is due and shows it. The day it was last shown is kept
 * as a formatted date string under KEY_PROMPT_DAY in the default MMKV store. shouldShowPrompt
 * compares that string with today's, and showPrompt writes today's before showing the dialog, so
 * later checks on the same day return false.
 */
package com.weather.rainbow.main.home;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.cq.lib.mmap.MmkvStore;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.main.home.dialog.NotifySettingDialog;

import java.util.Date;

/**
 * The prompt to turn on the app's notifications (NotifySettingDialog): shown at most once a day;
 * confirm opens the app's notification settings.
 */
public class HomePromptHelper {

    public static final String KEY_PROMPT_DAY = "notify_prompt_day";

    public boolean shouldShowPrompt() {
        return !today().equals(MmkvStore.getDefault().getString(KEY_PROMPT_DAY));
    }

    public void showPrompt(Activity activity) {
        // A finishing activity cannot show a dialog; in that case nothing is recorded, so the
        // prompt stays due.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The day is saved before the dialog appears, so it counts as shown even when the user
        // cancels.
        MmkvStore.getDefault().putString(KEY_PROMPT_DAY, today());
        NotifySettingDialog dialog = new NotifySettingDialog(activity);
        dialog.setListener(new NotifySettingDialog.NotifyActionListener() {
            @Override
            public void onConfirm(NotifySettingDialog dialog) {
                dialog.dismiss();
                // Opens the system notification page for this app's package.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
            }

            @Override
            public void onCancel(NotifySettingDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final String today() {
        return DateFormatUtils.getDateFormat().format(new Date());
    }
}
