// Stand-in for the Funshion ad SDK: an interstitial ad view.
package com.fun.xm.ad.adview;

import android.content.Context;

import com.fun.xm.ad.FSADView;

public class FSInterstitialADView extends FSADView {
    public FSInterstitialADView(Context context, String posId) {
        super(context, posId);
    }
}
