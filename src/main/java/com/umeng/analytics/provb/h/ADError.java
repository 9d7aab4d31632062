package com.umeng.analytics.provb.h;

/**
 * An ad error as the ad formats hand it to their listeners: a code and a message.
 */
public class ADError {
    public final int code;
    public final String msg;

    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ":" + msg;
    }
}
