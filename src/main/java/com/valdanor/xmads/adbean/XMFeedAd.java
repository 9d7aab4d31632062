/*
 * Holds one feed ad, either a KsFeedAd or a TTFeedAd, together with a mode string that is set
 * separately. getAd and getAdView check the KsFeedAd first. So if both setAd overloads have been
 * called, the TTFeedAd is ignored. If neither has been called, both methods return null.
 */
package com.valdanor.xmads.adbean;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.kwad.sdk.api.KsFeedAd;

public class XMFeedAd {

    public String mAdMode = null;
    public KsFeedAd mksFeed = null;
    public TTFeedAd mcsjFeed = null;

    public String getmAdMode() {
        return mAdMode;
    }

    public XMFeedAd() {

    }

    public void setAd(KsFeedAd ksFeed) {
        mksFeed = ksFeed;
    }

    public void setAd(TTFeedAd csjFeed) {
        mcsjFeed = csjFeed;
    }

    public void setmAdMode(String adMode) {
        mAdMode = adMode;
    }

    public Object getAd() {
        if (mksFeed != null) {
            return mksFeed;
        }

        if (mcsjFeed != null) {
            return mcsjFeed;
        }

        return null;
    }

    public View getAdView(Context context) {
        if (mksFeed != null) {
            return mksFeed.getFeedView(context);
        }

        if (mcsjFeed != null) {
            return mcsjFeed.getAdView();
        }

        return null;
    }
}
