/*
 * Plain holder for the same withdrawal detail fields as RealizationBean minus the unit. It has no
 * @SerializedName, so any reflective JSON mapping must match the field names exactly, and @Keep
 * stops those names from being renamed.
 */
package com.weather.rainbow.money.detailed.bean;

import androidx.annotation.Keep;

@Keep
public class RealizationDetailedBean {
    /**
     * 企业名称
     */
    public String companyName;
    /**
     * 提现时间
     */
    public String createTime;
    public String orderCode;
    /**
     * 提现单号
     */
    public String orderNo;
    /**
     * 摘要
     */
    public String orderSketch;
    /**
     * 状态
     */
    public int orderStatus;
    /**
     * 用户手机号
     */
    public String userPhoneEncrypt;
    /**
     * 真实姓名
     */
    public String userRealName;
    /**
     * 提现金额
     */
    public String withdrawalAmount;


    public String getCompanyName() {
        return  companyName;
    }

    public String getCreateTime() {
        return  createTime;
    }

    public String getOrderCode() {
        return  orderCode;
    }

    public String getOrderNo() {
        return  orderNo;
    }

    public String getOrderSketch() {
        return  orderSketch;
    }

    /**
     * Status is returned as a primitive int, unlike RealizationBean's boxed getter.
     */
    public int getOrderStatus() {
        return  orderStatus;
    }

    public String getUserPhoneEncrypt() {
        return  userPhoneEncrypt;
    }

    public String getUserRealName() {
        return  userRealName;
    }

    /**
     * Returns the raw amount, unlike RealizationBean, which substitutes "0" for empty values.
     */
    public String getWithdrawalAmount() {
        return  withdrawalAmount;
    }
}
