package com.umeng.analytics.provb.h.ao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.provb.h.ADSplashListener;

import app.ad.slot.AdSlot2;

/**
 * Base of the splash formats: the ad fills adContainer, skipContainer counts down and skips;
 * isStretch stretches the image over the whole container.
 */
public abstract class ASplash {
    public AdSlot2 slot;
    public Activity activity;
    public View skipContainer;
    public String target;
    public ADSplashListener listener;
    public boolean isStretch;
    public boolean isReport;
    public ViewGroup adContainer;

    public abstract void loadAd(ViewGroup container);
}
