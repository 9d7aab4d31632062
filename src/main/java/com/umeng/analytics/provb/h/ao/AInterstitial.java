package com.umeng.analytics.provb.h.ao;

import android.app.Activity;
import android.view.ViewGroup;

import com.umeng.analytics.provb.h.ADListener;

import app.ad.slot.AdSlot2;

/**
 * Base of the interstitial formats: the format loads into container and shows it in a dialog.
 */
public abstract class AInterstitial {
    public AdSlot2 slot;
    public Activity activity;
    public boolean autoShow;
    public ADListener listener;
    public String target;
    public boolean isReport;
    public ViewGroup container;

    public abstract void loadAd();

    public abstract void show();

    public abstract void showAsPopupWindow();

    public abstract void closeAd();
}
