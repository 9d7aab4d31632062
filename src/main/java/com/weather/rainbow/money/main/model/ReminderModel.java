/*
 * Limits a reminder to once a day, using the MMKV key ReminderNoticeModel to store the day of the
 * year it was last marked shown, and fetches the reminder content from the server. Callers check
 * isNewDayForReminder and call markReminderShown after showing it.
 */
package com.weather.rainbow.money.main.model;

import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.main.bean.ReminderBean;

import io.reactivex.Observable;

import java.util.Calendar;

public class ReminderModel {

    public static ReminderModel newInstance() {
        return new ReminderModel();
    }

    public static boolean isNewDayForReminder() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // The default -1 never equals a DAY_OF_YEAR value, which runs from 1 to 366, so a first
        // run counts as a new day. Only the day of the year is stored, so a mark made on day 100
        // also makes day 100 of the next year return false.
        return today != MmkvStore.getDefault().getInt("ReminderNoticeModel", -1);
    }

    public static void markReminderShown() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        MmkvStore.getDefault().putInt("ReminderNoticeModel", today);
    }

    public Observable<ReminderBean> fetchReminder() {
        return RxOk.postJson(ApiUrls.REMINDER)
                .asParser(LeleApiResultParser.create(ReminderBean.class));
    }
}
