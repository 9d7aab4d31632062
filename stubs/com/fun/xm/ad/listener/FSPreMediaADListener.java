// Stand-in for the Funshion ad SDK: events of a video (pre-roll, rewarded or interstitial) ad load.
package com.fun.xm.ad.listener;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adview.FSInterstitialADView;
import com.fun.xm.ad.adview.FSRewardVideoView;
import com.fun.xm.ad.fsadview.FSPreMediaView;

import java.util.List;

public interface FSPreMediaADListener {
    void onCreateThirdAD(List<FSThirdAd> ads);

    void onLoadSuccess(FSPreMediaView view);

    void onLoadSuccess(FSRewardVideoView view);

    void onLoadSuccess(FSInterstitialADView view);

    void onLoadFail(int code, String msg);

    void onLoadStart();

    void onADClicked(String openType, String link);

    void onADClicked();

    void onADComplete();
}
