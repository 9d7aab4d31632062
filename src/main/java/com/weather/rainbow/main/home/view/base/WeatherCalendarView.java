/*
 * Calendar card showing the lunar date, the month-day with weekday, and the suitable and avoided
 * activities. setData reformats the bean's date string and passes all four texts to bindTexts,
 * which updates only the labels whose new text is non-empty.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.data.log.XLog;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.model.sky.bean.WallCalendarData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherCalendarView extends FrameLayout {
    public TextView lunarView;
    public TextView dateView;
    public TextView suitView;
    public TextView avoidView;

    public WeatherCalendarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WeatherCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherCalendarView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427879, this);
        lunarView = findViewById(2131232637);
        dateView = findViewById(2131232636);
        suitView = findViewById(2131232635);
        avoidView = findViewById(2131232633);
    }

    /**
     * 设置文本显示
     */
    public void bindTexts(String lunar, String date, String suit, String avoid) {
        // Each field is guarded on its own, so an empty value keeps that label's previous text
        // while the others still update.
        if (!TextUtils.isEmpty(lunar)) {
            lunarView.setText(lunar);
        }
        if (!TextUtils.isEmpty(date)) {
            dateView.setText(date);
        }
        if (!TextUtils.isEmpty(suit)) {
            suitView.setText(suit);
        }

        if (!TextUtils.isEmpty(avoid)) {
            avoidView.setText(avoid);
        }
    }

    public void setData(WallCalendarData data) {
        try {
            String dateStr = data.getDate();
            // Parsed with the default pattern from DateFormatUtils. A string that doesn't match
            // throws ParseException, which the catch below handles, and then no label changes.
            Date date = DateFormatUtils.getDateFormat().parse(dateStr);
            SimpleDateFormat format = DateFormatUtils.getDateFormat("MM月dd日");
            // A null parse result gives an empty month-day rather than an exception.
            String monthDayOut = date != null ? format.format(date) : "";
            String avoid = data.getAvoid();
            String suit = data.getSuit();
            // The date text always contains the "|" separator, so it is never empty and the date
            // label is always overwritten here. For example, a parsed date gives "03月15日|"
            // followed by the weekday.
            bindTexts(data.getLunar(), monthDayOut+"|"+data.getWeekday(), suit, avoid);
        } catch (Exception e) {
            // Any failure before bindTexts, including null data, is logged and leaves every label
            // unchanged.
            XLog.e("CalendarView  -- setData " + e.toString());
        }
    }

}
