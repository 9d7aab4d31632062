/*
 * Callbacks for feed ads: loaded, an error with code and text, and show, click and close with the
 * holder.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMFeedInfoNative {

    interface LoadFeedListener {
        void onFeedLoadered();

        void onFeedError(int error, String errorInfo);

        void onFeedShow(XMAdHolder holder);

        void onFeedClicked(XMAdHolder holder);

        void onFeedClose(XMAdHolder holder);
    }
}
