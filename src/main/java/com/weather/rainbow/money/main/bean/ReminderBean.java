package com.weather.rainbow.money.main.bean;

import androidx.annotation.Keep;

/**
 * 提醒: a daily notice, shown only when needShow is set.
 */
@Keep
public class ReminderBean {
    public boolean needShow;
    public String title;
    public String content;

    public boolean needShow() {
        return needShow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
