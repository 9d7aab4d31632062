/*
 * Entry point for the splash ad. When OpenSdk.isEnabled(1) is false it reports dismissal at once;
 * otherwise it shows through a new SplashAdController.
 */
package com.cq.lib.open.splash;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.cq.lib.open.OpenSdk;

public class SplashAdLauncher {
    public static SplashAdLauncher create() {
        return new SplashAdLauncher();
    }

    public void show(ComponentActivity activity, ViewGroup container, SplashListener listener) {
        if (!OpenSdk.isEnabled(1)) {
            SplashDismissHelper.notifyDismiss(listener);
            return;
        }

        // A fresh controller per call; the activity is both its SDK context and the show target.
        new SplashAdController(activity).show(activity, container, listener);
    }
}
