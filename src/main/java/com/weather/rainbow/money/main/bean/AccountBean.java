package com.weather.rainbow.money.main.bean;

import androidx.annotation.Keep;

/**
 * 账户信息: gold balance, today's and total income, the balance in yuan and today's rate.
 */
@Keep
public class AccountBean {
    public int accountBalance;
    public int todayBalance;
    public int sumBalance;
    public String rmb;
    public String todayRate;
    public String todayRateUnit;
    /**
     * Whether a withdrawal may still be made today.
     */
    public boolean todayCanCash;

    public int getAccountBalance() {
        return accountBalance;
    }

    public int getTodayBalance() {
        return todayBalance;
    }

    public int getSumBalance() {
        return sumBalance;
    }

    public String getRmb() {
        return rmb;
    }

    public String getTodayRate() {
        return todayRate;
    }

    public String getTodayRateUnit() {
        return todayRateUnit;
    }

    public boolean todayCanCash() {
        return todayCanCash;
    }
}
