package com.umeng.analytics.provb.h.ao;

import android.app.Activity;

import com.umeng.analytics.provb.h.ADRewardListener;

import java.util.Date;

import app.ad.slot.AdSlot2;

/**
 * Base of the rewarded video formats that are loaded first and shown on request.
 */
public abstract class ARewardNative {
    public AdSlot2 slot;
    public Activity activity;
    public ADRewardListener listener;
    public String target;
    public boolean isReport;

    public abstract void loadAd();

    public abstract boolean showAd();

    public abstract Date getExpireTimestamp();
}
