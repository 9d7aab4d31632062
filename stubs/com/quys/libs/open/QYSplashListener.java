// Stand-in for the Quys ad SDK: splash events.
package com.quys.libs.open;

public interface QYSplashListener {
    void onAdReady();

    void onAdError(int code, String msg);

    void onAdDismissed();

    void onAdClick();
}
