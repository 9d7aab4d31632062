// Stand-in for the GDT (Tencent) ad SDK: the error its callbacks hand over.
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The error for a placement that finds no ad. */
    public static AdError noAd() {
        return new AdError(5004, "no ad");
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public String getFullErrorInfo() {
        return code + ":" + msg;
    }
}
