package com.umeng.analytics.provb.h;

/**
 * Events of a splash ad; onTick gives the time left in milliseconds.
 */
public interface ADSplashListener {
    void onError(ADError error);

    void onSuccess();

    void onClicked();

    void onDismissed();

    void onTick(long millisUntilFinished);
}
