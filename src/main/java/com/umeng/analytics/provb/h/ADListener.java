package com.umeng.analytics.provb.h;

/**
 * Events of an interstitial or banner ad.
 */
public interface ADListener {
    void onError(ADError error);

    void onSuccess();

    void onClicked();

    void onClose();
}
