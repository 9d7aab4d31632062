package com.umeng.analytics.provb.h.ao;

import android.app.Activity;

import com.umeng.analytics.provb.h.ADRewardListener;

import java.util.Date;

import app.ad.slot.AdSlot2;

/**
 * Base of the rewarded video format that can show itself once loaded (autoShow).
 */
public abstract class AReward {
    public AdSlot2 slot;
    public Activity activity;
    public ADRewardListener listener;
    public boolean autoShow;
    public String target;
    public boolean isReport;

    public abstract void loadAd();

    public abstract void loadAd(boolean autoShow);

    public abstract boolean showAd();

    public abstract Date getExpireTimestamp();
}
