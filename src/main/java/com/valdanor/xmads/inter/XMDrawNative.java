/*
 * Draw ad callbacks are split in two. The load listener covers loading and video playback,
 * including progress as current and total duration. The show listener covers display, click and
 * end.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMDrawNative {

    interface LoadDrawListener {
        void onDrawLoaded ();

        void onVideoAdStartPlay(XMAdHolder holder);

        void onVideoAdPaused(XMAdHolder holder);

        void onVideoAdContinuePlay(XMAdHolder holder);

        void onVideoAdEndPlay(XMAdHolder holder);

        void onDrawError(int error, String errorInfo);

        void onProgressUpdate(long current, long duration);

        void onClickRetry(XMAdHolder holder);

    }

    interface ShowDrawListener {
        void onDrawShow(XMAdHolder holder);

        void onDrawClick(XMAdHolder holder);

        /**
         * This has the same signature as LoadDrawListener.onDrawError, so a class implementing
         * both interfaces gets one method for both.
         */
        void onDrawError(int error, String errorInfo);

        void onDrawEnd();
    }
}
