/*
 * Adds a close event to OpenListener. EMPTY implements all three methods as no-ops, for use where
 * a non-null listener is required.
 */
package com.cq.lib.open.interstitial;

import com.cq.lib.open.OpenListener;

public interface InterstitialListener extends OpenListener {
    void onClose();

    InterstitialListener EMPTY = new InterstitialListener() {
        @Override
        public void onClose() {

        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onSuccess() {

        }
    };
}
