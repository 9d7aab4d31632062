/*
 * Logs the id of the clicked view, then forwards the click to the listener only if it is non-null.
 */
package com.cq.lib.open.natives.adapter;

import android.view.View;

import com.cq.lib.data.log.XLog;

public final class NativeClickDispatcher {
    public static void dispatchClick(ClickListener listener, View v) {
        XLog.d("点击：" + v.getId());
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
