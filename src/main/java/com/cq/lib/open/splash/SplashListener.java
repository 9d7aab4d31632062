/*
 * Adds onDismiss, sent when the splash ends or is skipped, to the base OpenListener callbacks.
 */
package com.cq.lib.open.splash;

import com.cq.lib.open.OpenListener;

public interface SplashListener extends OpenListener {
    void onDismiss();
}
