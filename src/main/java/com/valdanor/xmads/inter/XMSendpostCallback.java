package com.valdanor.xmads.inter;

/**
 * Result of Util.XMSendPost: 0 with the answer's body, 1 with the error.
 */
public interface XMSendpostCallback {
    void callResult(int code, String msg);
}
