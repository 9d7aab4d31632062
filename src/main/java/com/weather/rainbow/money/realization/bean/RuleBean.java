/*
 * Withdraw rule returned by the server: ruleType says whether one or many withdrawals are allowed,
 * and isA reduces it to a boolean.
 */
package com.weather.rainbow.money.realization.bean;

import androidx.annotation.Keep;

/**
 * 规则标识
 */
@Keep
public class RuleBean {

    public String ruleType;

    public String ratioCode;

    /**
     * 多笔提现
     */
    public static String MANY_AMOUNT_WITHDRAW = "MANY_AMOUNT_WITHDRAW";

    /**
     * 单笔提现
     */
    public static String SINGLE_AMOUNT_WITHDRAW = "SINGLE_AMOUNT_WITHDRAW";

    public String getRatioCode() {
        return ratioCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    /**
     * 是否多笔提现
     */
    public boolean isA() {
         // Any value other than SINGLE_AMOUNT_WITHDRAW, compared ignoring case, counts as many,
         // and so does a null ruleType.
         return !SINGLE_AMOUNT_WITHDRAW.equalsIgnoreCase(ruleType);
    }

    @Override
    public String toString() {
        return "RuleBean{" +
                "ruleType='" + ruleType + '\'' +
                ", ratioCode='" + ratioCode + '\'' +
                '}';
    }
}
