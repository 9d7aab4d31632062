/*
 * Receives a rendered ad view to display, plus a clear hook.
 */
package com.cq.lib.open.natives.core;

import android.view.View;

public interface NativeContainer {

    void clear();

    void showView(View tempView);
}
