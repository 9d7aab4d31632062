/*
 * Gson model for one deposit-list entry. @SerializedName fixes the JSON names, and @Keep keeps the
 * class and its fields through shrinking.
 */
package com.weather.rainbow.money.detailed.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DepositItemBean {

    /**
     * 本次操作时间
     */
    @SerializedName(value = "createTime")
    public String createTime;

    /**
     * 流水编号
     */
    @SerializedName(value = "journalNo")
    public String journalNo;

    /**
     * 流水备注
     */
    @SerializedName(value = "journalRemark")
    public String journalRemark;


    @SerializedName(value = "orderCode")
    public String orderCode;

    /**
     * The status code is carried into RecordItemBean; income entries have no such field and leave
     * it at 0 there.
     */
    @SerializedName(value = "orderStatus")
    public int orderStatus;


    /**
     * The amount arrives as text, and RecordItemBean parses it with Integer.parseInt, so a
     * non-integer value such as "12.5" throws NumberFormatException there.
     */
    @SerializedName(value = "tradeAmount")
    public String tradeAmount;

    @SerializedName(value = "tradeType")
    public String tradeType;


    public String getCreateTime() {
        return  createTime;
    }

    public String getJournalNo() {
        return  journalNo;
    }

    public String getJournalRemark() {
        return  journalRemark;
    }

    public String getOrderCode() {
        return  orderCode;
    }

    public int getOrderStatus() {
        return  orderStatus;
    }

    public String getTradeAmount() {
        return  tradeAmount;
    }

    public String getTradeType() {
        return  tradeType;
    }
}
