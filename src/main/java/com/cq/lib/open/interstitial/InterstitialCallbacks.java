/*
 * Null-safe forwarding of the close event to an InterstitialListener.
 */
package com.cq.lib.open.interstitial;

public final class InterstitialCallbacks {
    public static void notifyClose(InterstitialListener listener) {
        if (listener != null) listener.onClose();
    }
}
