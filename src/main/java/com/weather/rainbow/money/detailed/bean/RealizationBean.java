/*
 * Gson model for a withdrawal order's detail, read by RealizationDetailedCard.bindData. Its amount
 * and unit getters replace empty values in place, so the card can join them without showing
 * "null".
 */
package com.weather.rainbow.money.detailed.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RealizationBean {

    @SerializedName(value = "companyName")
    public String companyName;

    @SerializedName(value = "createTime")
    public String createTime;

    @SerializedName(value = "orderCode")
    public String orderCode;

    @SerializedName(value = "orderNo")
    public String orderNo;

    @SerializedName(value = "orderSketch")
    public String orderSketch;

    @SerializedName(value = "orderStatus")
    public int orderStatus;


    @SerializedName(value = "userPhoneEncrypt")
    public String userPhoneEncrypt;

    @SerializedName(value = "userRealName")
    public String userRealName;


    @SerializedName(value = "withdrawalAmount")
    public String withdrawalAmount;

    @SerializedName(value = "unitName")
    public String unitName;

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSketch() {
        return orderSketch;
    }

    /**
     * Boxes the primitive status, so the result is never null and unboxing it in the card's
     * comparisons cannot fail.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getUnitName() {
        // Overwrites an empty or null unit with "", so later reads of the field also see "".
        if(TextUtils.isEmpty(unitName)){
            unitName ="";
        }
        return unitName;
    }

    public String getUserPhoneEncrypt() {
        return userPhoneEncrypt;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getWithdrawalAmount() {


        // An empty or null amount becomes "0" and is stored back; for example, a null amount with
        // unit "" displays as "0".
        if (TextUtils.isEmpty(withdrawalAmount)) {
            withdrawalAmount = "0";
        }
        return withdrawalAmount;

    }
}
