/*
 * Holds the state that each banner format reads and declares the operations every banner subclass
 * implements. Whoever creates a format sets the public fields directly. Subclasses implement
 * loading into a container, removal, visibility and the styling setters.
 */
package com.umeng.analytics.provb.h.ao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.provb.h.ADListener;

import app.ad.slot.AdSlot2;

/**
 * Base of the banner formats: bannerView shown in bannerContainer, refreshed every refresh
 * seconds (0 = never), with its colours, font sizes and background drawable name.
 */
public abstract class ABanner {
    public AdSlot2 slot;
    public Activity activity;
    public boolean autoShow;
    public String target;
    public ADListener listener;
    public boolean isReport;
    public boolean showClose;
    public View bannerView;
    public ViewGroup bannerContainer;
    public int refresh;
    public int defaultHeight;
    /**
     * Colours are strings of eight hex digits after #; by default the background is white and the
     * title is darker than the subtitle.
     */
    public String defaultBgColor = "#FFFFFFFF";
    /**
     * This is a drawable's name, not a resource id.
     */
    public String defaultBgImage = "ad_banner_bg";
    public String titleColor = "#FF222222";
    public String subtitleColor = "#FF666666";
    public float titleFontSize = 15;
    public float subtitleFontSize = 12;

    /**
     * The container is passed in here, separately from the bannerContainer field.
     */
    public abstract void loadAd(ViewGroup container);

    public abstract void removeBanner();

    public abstract void setBackgroupColor(String color);

    public abstract void setRefresh(int refresh);

    public abstract void setShowClose(boolean showClose);

    public abstract void setTitleColor(String color);

    public abstract void setSubtitleColor(String color);

    public abstract void setTitleFontSize(float size);

    public abstract void setSubtitleFontSize(float size);

    public abstract void setVisible(boolean visible);
}
