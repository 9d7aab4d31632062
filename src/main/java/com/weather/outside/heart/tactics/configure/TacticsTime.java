package com.weather.outside.heart.tactics.configure;

import java.util.Calendar;
import java.util.List;

/**
 * 生效时间段: a daily window "HH:mm" to "HH:mm" from the ad config. A window whose end comes before
 * its begin runs over midnight; a missing begin is 00:00 and a missing end is the day's end.
 */
public class TacticsTime {
    public final int begin;
    public final int end;

    public TacticsTime(String begintime, String endtime) {
        begin = minuteOf(begintime, 0);
        end = minuteOf(endtime, 24 * 60);
    }

    public static int minuteOf(String time, int missing) {
        if (time == null || time.trim().isEmpty()) {
            return missing;
        }
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    public boolean contains(Calendar now) {
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (begin <= end) {
            return minute >= begin && minute < end;
        }
        return minute >= begin || minute < end;
    }

    /**
     * With no slots configured every time of day is open.
     */
    public static boolean contains(List<TacticsTime> slots, Calendar now) {
        if (slots == null || slots.isEmpty()) {
            return true;
        }
        for (TacticsTime slot : slots) {
            if (slot.contains(now)) {
                return true;
            }
        }
        return false;
    }
}
