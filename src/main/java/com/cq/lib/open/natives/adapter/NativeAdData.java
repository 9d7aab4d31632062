/*
 * Snapshot of a native ad's title, description, icon, choice icon and image URLs, copied out of a
 * CustomNativeAd so that bindData receives plain fields.
 */
package com.cq.lib.open.natives.adapter;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAdData {
    public String title;
    public String iconUrl;
    public String description;
    public String adChoiceIconUrl;
    public List<String> imageUrls;

    /**
     * Each value is stored as the ad returns it. imageUrls holds whatever list the ad returns, and
     * no copy is made here.
     */
    public static NativeAdData fromAd(CustomNativeAd ad) {
        NativeAdData adData = new NativeAdData();
        adData.title = ad.getTitle();
        adData.iconUrl = ad.getIconImageUrl();
        adData.description = ad.getDescriptionText();
        adData.adChoiceIconUrl = ad.getAdChoiceIconUrl();
        adData.imageUrls = ad.getImageUrlList();
        return adData;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }
}
