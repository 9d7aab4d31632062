// Stand-in for the Funshion ad SDK: loads a rewarded video; error 404 "no ad" for a placement that finds none.
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.adview.FSRewardVideoView;
import com.fun.xm.ad.listener.FSPreMediaADListener;

import local.ads.AdFill;

public class FSPreMediaAdLoader {
    private final Activity activity;

    public FSPreMediaAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String posId, String oaid, FSPreMediaADListener listener) {
        AdFill.post(() -> {
            listener.onLoadStart();
            if (AdFill.has(posId)) listener.onLoadSuccess(new FSRewardVideoView(activity, posId, listener));
            else listener.onLoadFail(404, "no ad");
        });
    }
}
