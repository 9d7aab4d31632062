/*
 * Holds one user's profile as public string fields plus an integer Alipay flag, and is the type
 * the repository parses the user-info response into. Most getters swap a null or empty field for a
 * default, so callers get "" or a fixed code instead of null. The boolean helpers read the account
 * state from isAlipay and userType. @Keep stops code shrinking from removing or renaming the class
 * and its fields.
 */
package com.weather.rainbow.money.sign.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class UserBean{

    public String userAvatar;
    public String userRealName;
    public String userSign;
    public String userSex;
    public String userEmail;
    public String userPhone;
    public String userStatus;
    public String userType;
    public String isBlock;
    public String bloodType;
    public String constellation;
    public String platform;
    public String imToken;

    /**
     * A value of 1 means bound for both isAlipay() and isBindAlipay(). Any other value, including
     * the default 0, reads as not bound.
     */
    public int isAlipay;

    /**
     * Returns defaultText when text is null or has length zero, as TextUtils.isEmpty reports. For
     * example, isEmpty(null,"3") gives "3" and isEmpty("2","3") gives "2".
     */
    private String isEmpty(String text,String defaultText){
        return TextUtils.isEmpty(text)?defaultText:text;
    }

    public String getBloodType(){
        return isEmpty(bloodType,"");
    }

    public String getConstellation(){
        return isEmpty(constellation,"");
    }

    public String getImToken(){
        return isEmpty(imToken,"");
    }

    public int getIsAlipay(){
        return isAlipay;
    }

    /**
     * A missing or empty isBlock reads as "1" rather than "".
     */
    public String getIsBlock(){
        return isEmpty(isBlock,"1");
    }

    public String getPlatform(){
        return isEmpty(platform,"");
    }

    /**
     * Unlike most getters, this one and getUserType return the raw field, which may be null.
     */
    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserEmail() {
        return isEmpty(userEmail,"");
    }

    public String getUserPhone() {
        return isEmpty(userPhone,"");
    }

    public String getUserRealName() {
        return isEmpty(userRealName,"");
    }

    /**
     * A missing or empty sex reads as "3".
     */
    public String getUserSex() {
        return isEmpty(userSex,"3");
    }

    public String getUserSign() {
        return isEmpty(userSign,"");
    }

    public String getUserStatus() {
        return isEmpty(userStatus,"");
    }

    public String getUserType() {
        return userType;
    }

    public boolean isAlipay(){
        return isAlipay == 1;
    }

    public boolean isBindAlipay(){
        return isAlipay == 1;
    }

    /**
     * The match is exact and case-sensitive. A null userType gives false, because equals is called
     * on the literal.
     */
    public boolean isLogin(){
        return "CUST01".equals(userType);
    }

    public boolean isTourist(){
        return "CUST00".equals(userType);
    }

    /**
     * Prints the raw fields, so empty values show as "null" rather than the getter defaults.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "userAvatar='" + userAvatar + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", userSign='" + userSign + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", userType='" + userType + '\'' +
                ", isBlock='" + isBlock + '\'' +
                ", bloodType='" + bloodType + '\'' +
                ", constellation='" + constellation + '\'' +
                ", platform='" + platform + '\'' +
                ", imToken='" + imToken + '\'' +
                ", isAlipay=" + isAlipay +
                '}';
    }

    /**
     * Changes only this bean. The repository's updatePhone calls it without posting to LiveData.
     */
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
