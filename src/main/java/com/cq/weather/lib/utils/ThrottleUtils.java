/*
 * Reports whether a call comes under 1000 ms after the previous one; every call resets the shared
 * timestamp, so calls 800 ms apart all count as rapid.
 */
package com.cq.weather.lib.utils;

public class ThrottleUtils {
    public static long lastCallTime;

    public static boolean isRapidCall() {
        long currentCall = System.currentTimeMillis();
        boolean isFastCall = (currentCall - lastCallTime) < 1000; //判断距上次调用是否不足1秒
        lastCallTime = currentCall;
        return isFastCall;
    }
}
