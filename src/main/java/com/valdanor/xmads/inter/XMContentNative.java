/*
 * Callbacks for a content page, covering load start, finish and error, page enter, leave and
 * pause, and video playback. Most pass the ad holder, and both error callbacks pass a code and
 * text instead.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMContentNative {

    interface ShowContentListener {
        void onLoadStart(XMAdHolder holder);

        void setContentView(XMAdHolder holder);

        void onLoadFinish(XMAdHolder holder);

        void onLoadError(int error, String errorInfo);

        void onPageEnter(XMAdHolder holder);

        void onPageLeave(XMAdHolder holder);

        void onVideoPlayStart(XMAdHolder holder);

        void onVideoPlayCompleted(XMAdHolder holder);

        void onVideoPlayError(int error, String errorInfo);

        void onVideoPlayPaused(XMAdHolder holder);

        void onPagePause(XMAdHolder holder);
    }
}
