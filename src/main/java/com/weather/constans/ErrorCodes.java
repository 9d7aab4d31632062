/*
 * Classifies numeric server result codes into login-required, quota-exceeded and
 * authorization-error groups by comparing them with fixed values.
 */
package com.weather.constans;

public final class ErrorCodes {

    public static boolean isLoginRequired(int code) {
        return code == 401001;
    }

    public static boolean isQuotaExceeded(int code) {
        return code == 402016;
    }

    public static boolean isAuthError(int code) {
        return code == 401003 || code == 401201 || code == 401002 || code == 401202;
    }
}
