package com.weather.rainbow.money.main.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 签到信息: the days signed in a row, the week's entries and today's sign code.
 */
@Keep
public class SignDataBean {
    public int days;
    public List<SignListBean> signList;
    public String currentSignCode;
    public boolean canRepair;
    public boolean canDouble;

    public int getDays() {
        return days;
    }

    public List<SignListBean> getSignList() {
        return signList;
    }

    public String getCurrentSignCode() {
        return currentSignCode;
    }

    public boolean canRepair() {
        return canRepair;
    }

    public boolean canDouble() {
        return canDouble;
    }
}
