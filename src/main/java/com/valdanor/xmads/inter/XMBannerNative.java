/*
 * Callbacks for a shown banner. Errors carry an int code and text, while the show, click and close
 * callbacks carry the ad's holder.
 */
package com.valdanor.xmads.inter;

import com.valdanor.xmads.adbean.XMAdHolder;

public interface XMBannerNative {

    interface ShowBannerListener {
        void onBannerStart();

        void onBannerLoadered();
        
        void onBannerError(int error, String errorInfo);

        void onBannerShow(XMAdHolder holder);

        void onBannerClicked(XMAdHolder holder);

        void onBannerClose(XMAdHolder holder);

        void onBannerStop();

        void onBannerEnd();
    }
}
