/*
 * One withdraw option as parsed from the server, with getters that turn null or empty strings into
 * defaults: an empty string for codes and notes, "0" for the RMB amount and "元" for the unit.
 * isNewTask, isTaskComplete and isBarter derive the option's state from ratioType and the isBarter
 * field, and CardLayout reads them to pick its action button state. isSelect is a UI flag kept
 * alongside the server fields.
 */
package com.weather.rainbow.money.realization.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 提现列表的item
 */
@Keep
public class RealizationItemBean {
    /**
     * Selection flag held with the data; toString does not print it.
     */
    public boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 比例code
     * 提现时需要
     */
    public String ratioCode;

    /**
     * 消耗金豆数量
     */
    public int goldAmount;

    /**
     * 优惠金豆数量
     */
    public int goldDiscountAmount;

    /**
     * 兑换成人民币总额
     */
    public String goldConvertRmbAmount;

    /**
     * 比例排序
     */
    public int ratioSort;

    /**
     * 比例类型
     * 2新手
     */
    public int ratioType;

    /**
     * 比例描述
     */
    public String ratioNote;

    /**
     * 比例单位
     */
    public String ratioUnit;

    /**
     * 是否被兑换过
     * 1表示兑换过
     * 0表示未兑换过
     */
    public int isBarter;

    public boolean isSelect() {
        return isSelect;
    }

    public String getRatioCode() {
        return non2String(ratioCode);
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public int getGoldDiscountAmount() {
        return goldDiscountAmount;
    }

    public String getGoldConvertRmbAmount() {
        return numNon(goldConvertRmbAmount);
    }

    public int getRatioSort() {
        return ratioSort;
    }

    public int getRatioType() {
        return ratioType;
    }

    public String getRatioNote() {
        return non2String(ratioNote);
    }

    public String getRatioUnit() {
        String unit = non2String(ratioUnit);
        return TextUtils.isEmpty(unit) ? "元" : unit;
    }

    public int getIsBarter() {
        return isBarter;
    }

    /**
     * 判断当前item的任务是否完成
     *
     * @return 只有新手标签有可能存在未完成的情况
     */
    public boolean isTaskComplete() {
        // Example: ratioType 2 with isBarter 0 gives false; any other ratioType gives true
        // whatever isBarter holds.
        return isNewTask() ? isBarter == 1 : true;
    }

    /**
     * 判断类型是不是新手
     */
    public boolean isNewTask() {
        return ratioType == 2;
    }

    /**
     * 新手类型始终返回false，其余类型在isBarter不为1时返回true
     */
    public boolean isBarter() {
        return isNewTask() ? false : isBarter != 1;
    }

    public String non2String(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Runs non2String first, so both null and "" end up as "0"; a missing goldConvertRmbAmount,
     * for example, reads as "0".
     */
    public String numNon(String text) {
        String s = non2String(text);
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    @Override
    public String toString() {
        // The label reads WithItemBean and isSelect is left out; only the server fields are
        // printed.
        return "WithItemBean{" +
                "ratioCode='" + ratioCode + '\'' +
                ", goldAmount='" + goldAmount + '\'' +
                ", goldDiscountAmount='" + goldDiscountAmount + '\'' +
                ", goldConvertRmbAmount=" + goldConvertRmbAmount +
                ", ratioSort=" + ratioSort +
                ", ratioType=" + ratioType +
                ", ratioNote='" + ratioNote + '\'' +
                ", ratioUnit='" + ratioUnit + '\'' +
                ", isBarter=" + isBarter +
                '}';
    }

}
