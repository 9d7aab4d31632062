// Stand-in for the JD (JadYun) ad SDK: events of one ad.
package com.jd.ad.sdk.imp;

import android.view.View;

public interface JadListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String message);

    void onAdRenderSuccess(View view);

    void onAdRenderFailed(int code, String message);

    void onAdClicked();

    void onAdExposure();

    void onAdDismissed();
}
