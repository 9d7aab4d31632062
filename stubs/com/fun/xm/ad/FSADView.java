// Stand-in for the Funshion ad SDK: the view an ad is shown in; it draws the plain ad.
package com.fun.xm.ad;

import android.content.Context;
import android.widget.FrameLayout;

import local.ads.AdFill;

public class FSADView extends FrameLayout {
    public boolean paused, destroyed;

    public FSADView(Context context, String posId) {
        super(context);
        addView(AdFill.view(context, posId), new LayoutParams(-1, -1));
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
