/*
 * Callback for an ad request, reporting either an error with its code and message, or success.
 */
package com.cq.lib.open;

public interface OpenListener {
    void onError(int code, String msg);

    void onSuccess();
}
