package com.umeng.analytics.provb.h;

import android.view.ViewGroup;

/**
 * Events of self-rendered native ads; onClose names the closed ad by its index and view.
 */
public interface ADNativeCustomListener {
    void onError(ADError error);

    void onSuccess();

    void onClicked();

    void onClose(int index, ViewGroup adView);
}
