/*
 * Forwards clear and show calls to a NativeContainer, and does nothing when it is null, for
 * example when a renderer has no listener.
 */
package com.cq.lib.open.natives.core;

import android.view.View;

public final class NativeViewUtils {


    public static void clearContainer(NativeContainer container) {
        if (container != null) {
            container.clear();
        }
    }

    public static void showView(NativeContainer container, View view) {
        if (container != null) {
            container.showView(view);
        }
    }
}
