// Stand-in for the Funshion ad SDK: a loaded rewarded video; showing it plays it through to its completion.
package com.fun.xm.ad.adview;

import android.content.Context;

import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.listener.FSPreMediaADListener;

import local.ads.AdFill;

public class FSRewardVideoView extends FSADView {
    private final FSPreMediaADListener listener;

    public FSRewardVideoView(Context context, String posId, FSPreMediaADListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void showAD() {
        AdFill.post(listener::onADComplete);
    }
}
