package com.umeng.analytics.provb.h.ao;

import android.app.Activity;
import android.view.ViewGroup;

import com.umeng.analytics.provb.h.ADNativeCustomListener;

import app.ad.slot.AdSlot2;

/**
 * Base of the self-rendered native formats: loadCount ads of width x height dp placed in
 * container (in a scrolling window when isWindow), each closable when canClosed.
 */
public abstract class ANativeCustom {
    public AdSlot2 slot;
    public Activity activity;
    public boolean autoShow;
    public boolean canClosed;
    public ADNativeCustomListener listener;
    public String target;
    public boolean isReport;
    public ViewGroup container;
    public boolean isWindow;
    public int width;
    public int height;
    public int loadCount;

    public abstract void loadAd(int count, int width, int height, ViewGroup container);

    public abstract void setVisible(boolean visible);

    public abstract void destroy();
}
