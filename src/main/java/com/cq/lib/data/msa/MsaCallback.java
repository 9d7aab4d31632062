/*
 * Callback that receives an identifier SDK's init code, log messages and OAID.
 */
package com.cq.lib.data.msa;

public interface MsaCallback {
    void onResult(int result);

    void onLog(String msg);

    void onOaid(String oaid);
}
