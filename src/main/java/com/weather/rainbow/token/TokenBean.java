/*
 * Holds the access token, refresh token and timestamp from login or refresh responses, and
 * TokenManager stores it as JSON under the TOKEN key. The getters turn a null or empty token into
 * "" and write that back to the field, so after a getter call isNoToken no longer sees that field
 * as null.
 */
package com.weather.rainbow.token;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class TokenBean {

    /**
     * Key under which the serialized bean is saved in the default MMKV store.
     */
    public static String TOKEN = "money_token";

    public String accessToken;

    public String refreshToken;

    /**
     * TokenManager.updateToken compares this value: a bean replaces the current one only if its
     * timestamp is equal or later.
     */
    public long timeStamp;

    public String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = "";
        }
        return accessToken;
    }

    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = "";
        }
        return refreshToken;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Reads the raw fields, not the getters, so it is true only while a field is still null; an
     * empty string counts as present.
     */
    public boolean isNoToken() {
        return accessToken == null || refreshToken == null;
    }


    /**
     * Builds a bean with random UUID tokens and a timeStamp of 0.
     */
    public static TokenBean test() {
        TokenBean tokenBean = new TokenBean();
        tokenBean.accessToken = UUID.randomUUID().toString();
        tokenBean.refreshToken = UUID.randomUUID().toString();
        return tokenBean;
    }

    @Override
    public String toString() {
        // Token values are masked so they never end up in logs
        return "TokenBean{" +
                "accessToken='" + (accessToken == null ? null : "***") + '\'' +
                ", refreshToken='" + (refreshToken == null ? null : "***") + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
