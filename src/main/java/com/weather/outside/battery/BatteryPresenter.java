/*
 * Drives the charging lock-screen view. It formats the clock and date, reads battery level and
 * charging state from the system, and loads today's calendar entry together with current weather
 * for the first saved city. updateTime, updateBattery and refreshWeather are independent entry
 * points. refreshWeather zips two loader streams and delivers the result through an RxLife binding
 * to the activity. A battery receiver is registered while the presenter is constructed and is
 * released again in dismiss.
 */
package com.weather.outside.battery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;

import com.cq.weather.lib.mvp.BaseView;
import com.cq.weather.lib.mvp.XPresenter;
import com.cq.lib.network.parsers.ErrorConsumer;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.model.sky.SkyDetailLoader;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;
import com.weather.rainbow.model.sky.cache.CityManager;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;

public class BatteryPresenter extends XPresenter<BatteryContract$View> implements BatteryPresenterContract {

    /**
     * Its onReceive ignores later broadcasts; updateBattery reads battery state on demand instead.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * Field initializers run after super(view), so view is already set here. The sticky
     * ACTION_BATTERY_CHANGED broadcast makes registerReceiver return the latest battery intent
     * right away; updateBattery reads the sticky intent again on each call.
     */
    public final Intent batteryIntent = view.getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    /**
     * Guards the unregister call in dismiss.
     */
    public boolean batteryPresent = true;

    /**
     * The view's activity must already exist at construction, because the batteryIntent
     * initializer registers the receiver against it.
     */
    public BatteryPresenter(@NonNull BatteryContract$View view) {
        super(view);
    }


    /**
     * Builds the local date line as MM/dd followed by a Chinese weekday; month 3, day 5 on a
     * Tuesday gives "03/05 星期二".
     */
    public final String formatDateLine() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 从 0 开始计数
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int weekdayNum = calendar.get(Calendar.DAY_OF_WEEK);
        String weekday = getChineseWeekday(weekdayNum);

        String monthStr = padTwoDigits(month);
        String dayStr = padTwoDigits(day);

        return monthStr + "/" + dayStr + " " + weekday;
    }

    /**
     * Left-pads single digits: 7 gives "07", and 12 stays "12".
     */
    public final String padTwoDigits(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values, SUNDAY=1 through SATURDAY=7, to Chinese names; any other
     * value yields an empty string.
     */
    public final String getChineseWeekday(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY: return "星期一";
            case Calendar.TUESDAY: return "星期二";
            case Calendar.WEDNESDAY: return "星期三";
            case Calendar.THURSDAY: return "星期四";
            case Calendar.FRIDAY: return "星期五";
            case Calendar.SATURDAY: return "星期六";
            case Calendar.SUNDAY: return "星期日";
            default: return "";
        }
    }

    @Override
    public void dismiss() {
        // 注销电池广播接收器
        if (batteryReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch keeps a repeated dismiss from crashing.
            try {
                if (batteryPresent) {
                    view.getActivity().unregisterReceiver(batteryReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshWeather() {
        List<GPSData> cities = CityManager.getInstance().getCities();

        // With no saved city, weather is skipped; the view shows the no-location state and the
        // locally formatted date instead.
        if (cities == null || cities.isEmpty()) {
            view.showNoLocation();
            String dateStr = formatDateLine();
            view.showDate(dateStr);
            return;
        }

        // Only the first saved city is used.
        GPSData gpsData = cities.get(0);
        SkyDetailLoader controller = SkyDetailLoader.create(view.getActivity(), gpsData);
        // zip pairs one item from each loader. If either loader fails, the error goes to
        // ErrorConsumer and neither the date nor the weather is shown.
        Observable.zip(controller.loadCalendar(),
                        controller.loadNow(),
                        new BiFunction<List<WallCalendarData>, NowadaysData, CalendarWeatherPair>() {
                            @Override
                            public CalendarWeatherPair apply(List<WallCalendarData> wallCalendarData, NowadaysData nowadaysData) throws Exception {
                                // findToday may return null; the subscriber handles that case by
                                // falling back to the local date line.
                                WallCalendarData calendarData = findToday(wallCalendarData);
                                CalendarWeatherPair pair = new CalendarWeatherPair();
                                pair.setNowadays(nowadaysData);
                                pair.setCalendar(calendarData);
                                return pair;
                            }
                        })
                .as(RxLife.asOnMain(view.getActivity()))
                .subscribe(new Consumer<CalendarWeatherPair>() {
                    @Override
                    public void accept(CalendarWeatherPair data) throws Exception {
                        NowadaysData nowadaysData = data.getNowadays();
                        WallCalendarData calendarData = data.getCalendar();
                        if (calendarData == null) {
                            // Without today's entry the local date line is shown.
                            BatteryPresenter.this.view.showDate(formatDateLine());
                            BatteryPresenter.this.view.showNowadays(nowadaysData);
                            return;
                        }
                        String dateStr = calendarData.getDate();
                        // Expects a yyyy-MM-dd string: substring(5) drops "yyyy-" and the
                        // remaining dash becomes a slash, giving MM/dd. A string shorter than five
                        // characters throws.
                        String dateTxt = dateStr.substring(5).replace("-","/");
                        String lunarTxt = calendarData.getLunar();
                        String weekTxt = calendarData.getWeekday();
                        // Joined with spaces as MM/dd, then the lunar text, then the weekday; the
                        // fallback line has no lunar part.
                        String date = dateTxt+" "+lunarTxt+" "+weekTxt;
                        // Both helpers return the same presenter view; the casts turn the BaseView
                        // back into the contract type.
                        BatteryContract$View textView = (BatteryContract$View) getViewForText(BatteryPresenter.this);
                        textView.showDate(date);
                        BatteryContract$View view = (BatteryContract$View) getViewForNowadays(BatteryPresenter.this);
                        view.showNowadays(nowadaysData);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Scans the list linearly and returns the first entry that DateFormatUtils labels "今天". It
     * returns null when no entry matches or the list is empty.
     */
    public final WallCalendarData findToday(List<WallCalendarData> dataList) {
        for (int i =0;i<dataList.size();i++) {
            WallCalendarData wallCalendarData = dataList.get(i);
            String date = wallCalendarData.getDate();
            String today = DateFormatUtils.relativeDayName(date);
            if (today.equals("今天")) {
                return wallCalendarData;
            }
        }
        return null;
    }

    public static BaseView getViewForText(BatteryPresenter batteryPresenter) {
        return batteryPresenter.view;
    }
    public static BaseView getViewForNowadays(BatteryPresenter batteryPresenter) {
        return batteryPresenter.view;
    }


    /**
     * Carries one zip result from the two loaders to the subscriber; calendar may be null.
     */
    public static class CalendarWeatherPair {
        public WallCalendarData calendar;
        public NowadaysData nowadays;

        public CalendarWeatherPair() {

        }

        public NowadaysData getNowadays() {
            return nowadays;
        }

        public WallCalendarData getCalendar() {
            return calendar;
        }

        public void setNowadays(NowadaysData nowadays) {
            this.nowadays = nowadays;
        }

        public void setCalendar(WallCalendarData calendar) {
            this.calendar = calendar;
        }
    }

    @Override
    public void updateTime() {
        // Skips the update once the activity is gone.
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 格式化时间
        String timeText;
        // Only minutes are padded: hour 9 and minute 5 give "9:05", and hour 14 and minute 30 give
        // "14:30".
        if (minute >= 10) {
            timeText = hour + ":" + minute;
        } else {
            timeText = hour + ":0" + minute;
        }

        // 更新 UI
        view.showTime(timeText);
    }
    @Override
    public void updateBattery() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        // 获取电池电量
        BatteryManager batteryManager = (BatteryManager) view.getActivity().getSystemService(Context.BATTERY_SERVICE);
        // A 0 to 100 percentage from BatteryManager, widened to float when passed to showBattery.
        int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // 获取电池状态信息
        Intent batteryIntent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering with a null receiver only reads the sticky intent without registering
        // anything; if no intent is available, the view is not updated.
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A status of charging or full counts as charging; the -1 default for a missing extra
            // counts as not charging.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;

            // 检查是否连接到 USB 或交流充电器
            int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // Only USB and AC plugs count, so other plug types such as wireless report as not
            // charging even while charging.
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

            // 判断是否正在充电
            boolean isPlugged = isCharging && (usbCharge || acCharge);

            // 更新 UI
            view.showBattery(batteryLevel, isPlugged);
        }

    }


}
