/*
 * Holds one entry of a sign-in list: a numeric status, day-position flags, repair and double
 * flags, and display strings such as icons, sketch, batch code and reward value. The status checks
 * read singStatus as a code. Equality and hashing rest on signCode alone, so collections treat
 * beans with the same signCode as one entry. Fields are public and are also reachable through the
 * getters and setters.
 */
package com.weather.rainbow.money.main.bean;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class SignListBean {

    /**
     * Status code read by isNoSign (1), isSign (2) and doubleReceiveOk (3); any other value makes
     * all three return false.
     */
    public int singStatus;
    
    public boolean canDouble;
    
    public boolean isToday;
    
    public boolean isTomorrow;
    
    public boolean isBefore;
    
    public boolean canRepair;

    public int signSort;

    public String batchCode;

    public String greySignIcon;
    public String signCode;
    public String signIcon;
    public String signSketch;
    public String rewardValue;

    
    public boolean isSign() {
        return singStatus == 2;
    }


    public boolean isNoSign() {
        return singStatus == 1;
    }

    
    public boolean canDouble() {
        return canDouble;
    }

    public boolean doubleReceiveOk() {
        return singStatus == 3;
    }

    
    public boolean canRepair() {
        return canRepair;
    }

    /**
     * Equality uses signCode only and requires the exact same class, so a subclass instance never
     * equals a SignListBean; two beans whose signCode is null are equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || SignListBean.class != obj.getClass()) return false;
        SignListBean that = (SignListBean) obj;
        return Objects.equals(this.signCode, that.signCode);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the equals/hashCode
        // contract; a null signCode hashes to a fixed value.
        return Objects.hash(signCode);
    }
    
    public boolean isToday() {
        return isToday;
    }
    
    public boolean isTomorrow() {
        return isTomorrow;
    }
    
    public boolean isBefore() {
        return isBefore;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getGreySignIcon() {
        return greySignIcon;
    }

    public void setGreySignIcon(String greySignIcon) {
        this.greySignIcon = greySignIcon;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getSignIcon() {
        return signIcon;
    }

    public void setSignIcon(String signIcon) {
        this.signIcon = signIcon;
    }

    public int getSignSort() {
        return signSort;
    }

    public void setSignSort(int signSort) {
        this.signSort = signSort;
    }

    public String getSignSketch() {
        return signSketch;
    }

    public void setSignSketch(String signSketch) {
        this.signSketch = signSketch;
    }

    public int getSingStatus() {
        return singStatus;
    }

    public void setSingStatus(int singStatus) {
        this.singStatus = singStatus;
    }

    public void setCanDouble(boolean canDouble) {
        this.canDouble = canDouble;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public void setTomorrow(boolean tomorrow) {
        isTomorrow = tomorrow;
    }

    public void setBefore(boolean before) {
        isBefore = before;
    }

    public void setCanRepair(boolean canRepair) {
        this.canRepair = canRepair;
    }
}
