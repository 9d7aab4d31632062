/*
 * Carries the location error code beside its description, and isRetryable treats two specific
 * codes as worth asking again.
 */
package com.weather.rainbow.gps;

public class GpsException extends Exception {
    public final int errorCode;

    public GpsException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    /**
     * 可重新请求的场景
     */
    public boolean isRetryable() {
        return errorCode == 12 || errorCode == 33;
    }
}
