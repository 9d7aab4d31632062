/*
 * Calls onDismiss on a splash listener and does nothing when the listener is null.
 */
package com.cq.lib.open.splash;

public final class SplashDismissHelper {
    public static void notifyDismiss(SplashListener listener) {
        if (listener != null) listener.onDismiss();
    }
}
