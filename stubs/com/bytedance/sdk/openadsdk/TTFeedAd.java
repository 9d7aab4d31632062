// Stand-in for the Pangle (ByteDance) ad SDK: a feed ad that draws the plain ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd {
    private final View view;

    public TTFeedAd(View view) {
        this.view = view;
    }

    public View getAdView() {
        return view;
    }
}
