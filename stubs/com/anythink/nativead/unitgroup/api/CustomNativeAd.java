// Stand-in for the TopOn (AnyThink) ad SDK: the plain native ad (title, text, placeholder image),
// self-rendered, so the app's own renderer draws it.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

import local.ads.AdFill;

public class CustomNativeAd {
    private final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public String getTitle() {
        return AdFill.title(placementId);
    }

    public String getDescriptionText() {
        return AdFill.text(placementId);
    }

    public String getIconImageUrl() {
        return AdFill.image(placementId);
    }

    /** The plain ad has no AdChoices icon. */
    public String getAdChoiceIconUrl() {
        return "";
    }

    public List<String> getImageUrlList() {
        return Collections.singletonList(AdFill.image(placementId));
    }

    /** Only express ads have a media view of their own. */
    public View getAdMediaView(Object... args) {
        return null;
    }
}
