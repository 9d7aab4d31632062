/*
 * Null-safe helpers that pass an error or a success to an OpenListener, and do nothing when it is
 * null.
 */
package com.cq.lib.open;

public final class OpenCallbacks {
    public static void notifyError(OpenListener listener, int code, String msg) {
        if (listener != null) listener.onError(code, msg);
    }

    public static void notifySuccess(OpenListener listener) {
        if (listener != null) listener.onSuccess();
    }
}
