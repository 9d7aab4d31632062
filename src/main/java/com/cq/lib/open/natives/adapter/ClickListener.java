/*
 * Receives the view that was clicked, as passed on by NativeClickDispatcher.
 */
package com.cq.lib.open.natives.adapter;

import android.view.View;

public interface ClickListener {
    void onClick(View v);
}
