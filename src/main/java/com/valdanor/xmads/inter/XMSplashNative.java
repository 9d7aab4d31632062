/*
 * Splash ad callbacks: the load listener reports loaded or an error, and the show listener reports
 * display events and countdown ticks.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMSplashNative {

    interface LoadSplashListener {
        void onSplashLoaded();

        void onSplashError(int error, String errorInfo);
    }

    interface ShowSplashListener {
        void onSplashShow(XMAdHolder holder);

        void onSplashStart();

        void onSplashClick(XMAdHolder holder);

        void onSplashDismiss(XMAdHolder holder);

        void onSplashEnd();

        /**
         * The tick is a long and is passed on as given.
         */
        void onSplashTick(long tick);

        void onSplashError(int error, String errorInfo);
    }

}
