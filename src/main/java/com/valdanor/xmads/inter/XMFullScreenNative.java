/*
 * Full-screen ad callbacks, split into a load listener (loaded, cached, error) and a show listener
 * (show, click, start, end, dismiss, skip, error).
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMFullScreenNative {
    interface LoadFullScreenListener {
        void onFullScreenLoaded();

        void onFullScreenError(int error, String errorInfo);

        void onFullScreenVideoCached();
    }

    interface ShowFullScreenListener {
        void onFullScreenShow(XMAdHolder holder);

        void onFullScreenClick(XMAdHolder holder);

        void onFullScreenStart();

        void onFullScreenEnd();

        void onFullScreenDismiss(XMAdHolder holder);

        /**
         * This matches the load listener's error method, so one implementation serves both
         * interfaces.
         */
        void onFullScreenError(int error, String errorInfo);

        void onFullScreenSkip(XMAdHolder holder);
    }
}
