/*
 * Called by AdvertHelper once, when the splash screen may continue.
 */
package com.weather.rainbow.advert;

import androidx.annotation.Keep;

/**
 * 外广配置回调
 */
@Keep
public interface OutConfigureCallback {
    void onNext();
}
