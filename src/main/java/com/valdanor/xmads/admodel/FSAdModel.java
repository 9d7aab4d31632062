/*
 * Adapts the FSAD ad SDK to the AdModel contract. Splash and reward ads are loaded and shown
 * through it, while draw, feed, full-screen, content and feed-info requests fail at once with "not
 * support". initApplication starts the SDK and initActivity creates the two loaders; a load before
 * initActivity, or after onDestroy, fails with code 4. The loaded splash view and reward view wait
 * in fields between the load call and the matching show call. SDK events go to the caller's
 * listener and to showAdCallBack with a status code, and most are also posted through
 * Util.postSomething under a stored position id.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fun.xm.ad.FSAD;
import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSPreMediaAdLoader;
import com.fun.xm.ad.adloader.FSSplashAdLoader;
import com.fun.xm.ad.adview.FSInterstitialADView;
import com.fun.xm.ad.adview.FSRewardVideoView;
import com.fun.xm.ad.adview.FSSplashAD;
import com.fun.xm.ad.callback.FSSplashAdCallBack;
import com.fun.xm.ad.fsadview.FSPreMediaView;
import com.fun.xm.ad.listener.FSPreMediaADListener;
import com.funshion.video.entity.FSADAdEntity;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

import java.util.List;

public class FSAdModel extends AdModel {

    /**
     * Reward loader, created in initActivity and cleared in onDestroy; loadRewardAd reports "init
     * error" while it is null.
     */
    public FSPreMediaAdLoader mFSAdLoader;
    /**
     * Splash loader with the same lifecycle; loadSplashAd reports code 4 while it is null.
     */
    public FSSplashAdLoader mFSSplashAdLoader;
    /**
     * Reward view from the latest successful load; showRewardAd clears it after showing, so each
     * load can be shown once.
     */
    public FSRewardVideoView fsRewardVideoView = null;
    /**
     * Splash view set in onCreate; it stays held after being added to a container and is destroyed
     * and cleared only in onClose or onDestroy.
     */
    public FSADView splashAD = null;
    /**
     * Kept as a field so pending splash callbacks read the most recent listener; a second
     * loadSplashAd redirects the first load's callbacks too.
     */
    public XMSplashNative.LoadSplashListener loadlistener = null;
    /**
     * Read by splash callbacks when they fire, so show, click, tick and dismiss events reach only
     * a listener already passed to showSplashAd.
     */
    public XMSplashNative.ShowSplashListener showlistener = null;

    /**
     * modeName tags the splash holder built in onCreate; the reward holder sets "fs" directly.
     */
    public FSAdModel() {
        super();
        this.modeName = "fs";
    }

    @Override
    public void initApplication(final Context application, String xmAppID, String thirdAppID) {
        super.initApplication(application, xmAppID, thirdAppID);
        FSAD.init(application);
    }

    /**
     * Loaders are bound to this activity; calling again replaces both loaders, and any ad already
     * loaded stays in its field.
     */
    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
        mFSAdLoader = new FSPreMediaAdLoader(activity);
        mFSSplashAdLoader = new FSSplashAdLoader(activity);
    }

    /**
     * Clearing the loaders makes later loads fail until initActivity runs again; the held splash
     * view is destroyed so it is not reused after the activity ends.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        mFSAdLoader = null;
        mFSSplashAdLoader = null;
        if (splashAD != null) {
            splashAD.destroy();
            splashAD = null;
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Lifecycle calls are forwarded only while a splash view is held.
        if (splashAD != null) {
            splashAD.onResume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (splashAD != null) {
            splashAD.onPause();
        }
    }

    /**
     * Unsupported: the listener gets code 0 and showAdCallBack gets -1, the same pairing as the
     * other unsupported requests below.
     */
    @Override
    public void loadDrawAd(String posId, Activity activity, int count, final XMDrawNative.LoadDrawListener listener) {
        super.loadDrawAd(posId, activity, count, listener);
        if (listener != null) {
            listener.onDrawError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void loadFeedNativeAd(String posId, Activity activity, int count, final XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedNativeAd(posId, activity, count, listener);
        if (listener != null) {
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");

    }

    @Override
    public void loadFullScreenAd(String posId, boolean isVideo, Activity activity, final XMFullScreenNative.LoadFullScreenListener listener) {
        super.loadFullScreenAd(posId, isVideo, activity, listener);
        if (listener != null) {
            listener.onFullScreenError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void showSplashAd(Activity activity, final ViewGroup container, final XMSplashNative.ShowSplashListener showlistener) {
        // The listener must be stored before showSplash, because later SDK callbacks read the
        // field, not this parameter.
        super.showSplashAd(activity, container, showlistener);
        this.showlistener = showlistener;
        showSplash(container);
    }

    @Override
    public void showSplashAd(FragmentActivity activity, final ViewGroup container, final XMSplashNative.ShowSplashListener showlistener) {
        super.showSplashAd(activity, container, showlistener);
        this.showlistener = showlistener;
        showSplash(container);
    }

    /**
     * Needs a prior successful loadSplashAd; container must be non-null once a detached splash
     * view is held.
     */
    private void showSplash(final ViewGroup container) {
        // Nothing loaded, or the last ad was closed: reported with code 4.
        if (splashAD == null) {
            if (showlistener != null) {
                showlistener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1, "splash is null");
        } else {
            // A parent means the view was already added; ViewGroup.addView would throw
            // IllegalStateException for a child that already has a parent, so this reports an
            // error instead.
            if (splashAD.getParent() != null) {
                if (showlistener != null) {
                    showlistener.onSplashError(4, "splash view null");
                }
                showAdCallBack(-1, "splash already in view");
            } else {
                container.addView(splashAD);
            }
        }
    }

    @Override
    public void loadSplashAd(String posId, final Activity activity, final ViewGroup container, final XMSplashNative.LoadSplashListener loadlistener) {
        super.loadSplashAd(posId, activity, container, loadlistener);
        // Stored position id, empty when unset; it is used only to tag the postSomething reports
        // of this load.
        final String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        this.loadlistener = loadlistener;
        if (mFSSplashAdLoader == null) {
            if (loadlistener != null) {
                loadlistener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1, "splash mFSSplashAdLoader null");
        } else {
            // Each SDK event below is delivered to this anonymous callback, which also reads the
            // shared listener and view fields.
            mFSSplashAdLoader.loadAD(posId, XMADConfig.XMAD_OAID, new FSSplashAdCallBack() {
                @Override
                public void onCreateThirdAD(List<FSThirdAd> list) {
                    // A third-party result is treated as a failure with code 4, and no view is
                    // kept.
                    if (FSAdModel.this.loadlistener != null) {
                        FSAdModel.this.loadlistener.onSplashError(4, "splash view null");
                    }
                    showAdCallBack(-1, "splash view=null");
                }

                @Override
                public void onCreate(final FSSplashAD fsSplashAd) {
                    Util.postSomething(activity, "fs", xmPosID, posId, "RequestSplash");
                    // Stored before the load listener runs, so a listener that calls showSplashAd
                    // from onSplashLoaded finds the view.
                    splashAD = fsSplashAd;
                    XMAdHolder xmAdHolder = new XMAdHolder();
                    xmAdHolder.setAdMode(modeName);
                    xmAdHolder.setAdObj(fsSplashAd);
                    if (FSAdModel.this.loadlistener != null) {
                        FSAdModel.this.loadlistener.onSplashLoaded();
                    }
                    showAdCallBack(0, "splash onADLoaded", xmAdHolder);
                }

                @Override
                public void onClose() {
                    Util.postSomething(activity, "fs", xmPosID, posId, "CloseSplash");
                    // Destroying and clearing the view means a later showSplash reports "splash
                    // null" until another load succeeds.
                    if (splashAD != null) {
                        splashAD.destroy();
                        splashAD = null;
                    }
                    if (showlistener != null) {
                        showlistener.onSplashDismiss(null);
                    }
                    showAdCallBack(2, "splash onAdShowEnd");
                }

                @Override
                public void onClick() {
                    Util.postSomething(activity, "fs", xmPosID, posId, "ClickSplash");
                    if (showlistener != null) {
                        showlistener.onSplashClick(null);
                    }
                    showAdCallBack(2, "splash onAdClicked");
                }

                @Override
                public void onADShow() {
                    Util.postSomething(activity, "fs", xmPosID, posId, "ShowSplash");
                    if (showlistener != null) {
                        showlistener.onSplashShow(null);
                    }
                    showAdCallBack(2, "splash onAdShowStart");
                }

                @Override
                public void onAdLoadedFail(int code, String msg) {
                    // Posted for every failure code, including 402, before the code is checked.
                    Util.postSomething(activity, "fs", xmPosID, posId, "ErrorSplash");
                    // code 402 is only logged, not reported as a load failure
                    if (code == 402) {
                        Log.e("xmad", "splash error:" + code + ":" + msg);
                    } else {
                        if (FSAdModel.this.loadlistener != null) {
                            FSAdModel.this.loadlistener.onSplashError(4, "splash error:" + code + ":" + msg);
                        }
                        showAdCallBack(1, "splash error:" + code + ":" + msg);
                    }

                }

                @Override
                public void onDuration(int duration) {

                }

                @Override
                public void onAdLoadSuccess(List<FSADAdEntity.AD> list) {
                    // The load listener was told in onCreate; this only reports the load again,
                    // with progress code -2 instead of 0.
                    Util.postSomething(activity, "fs", xmPosID, posId, "SplashShowEnd");
                    showAdCallBack(-2, "splash onAdLoadSuccess");
                }

                @Override
                public void onAdsTimeUpdate(int sec) {
                    // Seconds are passed through unchanged; ticks are not posted.
                    if (showlistener != null) {
                        showlistener.onSplashTick(sec);
                    }
                    showAdCallBack(-2, "splash tick");
                }
            });
        }
    }


    @Override
    public void loadRewardAd(boolean isVideo, String posId, String verify, final Activity activity, final XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd(isVideo, posId, verify, activity, listener);
        // Stored reward position id, empty when unset, used only for postSomething reports.
        final String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        if (mFSAdLoader == null) {
            if (listener != null) {
                listener.onRewardError(4, "init error");
            }
            showAdCallBack(-1, "mFSAdLoader not init");
            return;
        }
        // One holder per load, carrying only the mode with no ad object; every click during this
        // load reports the same holder.
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("fs");
        // Load start and clicks go to showRewardListener, which is set only by showRewardAd.
        mFSAdLoader.loadAD(posId, XMADConfig.XMAD_OAID, new FSPreMediaADListener() {
            @Override
            public void onCreateThirdAD(List<FSThirdAd> list) {
                // A third-party result is treated as no fill, code 3, and no view is kept.
                Util.postSomething(activity, "fs", xmPosID, posId, "NativeVideoPlayError");
                if (listener != null) {
                    listener.onRewardError(3, "no ad now");
                }
                showAdCallBack(1, "load no ad");
            }

            @Override
            public void onLoadSuccess(FSPreMediaView fsPreMediaView) {

            }

            @Override
            public void onLoadSuccess(FSRewardVideoView fsRewardVideoView) {
                // A null view counts as no fill, code 3, rather than a load.
                if (fsRewardVideoView != null) {
                    // Replaces any earlier view that was loaded but never shown.
                    FSAdModel.this.fsRewardVideoView = fsRewardVideoView;
                    if (listener != null) {
                        listener.onRewardLoaded();
                    }
                    showAdCallBack(0, "onRewardVideoAdLoad");
                } else {
                    if (listener != null) {
                        listener.onRewardError(3, "no ad now");
                    }
                    showAdCallBack(1, "load no ad");
                }

            }

            @Override
            public void onLoadSuccess(FSInterstitialADView fsInterstitialADView) {

            }

            @Override
            public void onLoadFail(int code, String msg) {
                // Load failures use code 4 and carry the SDK message and code in the text.
                Util.postSomething(activity, "fs", xmPosID, posId, "NativeVideoPlayError");
                if (listener != null) {
                    listener.onRewardError(4, "loaderror:" + msg + "," + code);
                }
                showAdCallBack(1, "loaderror:" + msg + "," + code);
            }

            @Override
            public void onLoadStart() {
                Util.postSomething(activity, "fs", xmPosID, posId, "RequestVedio");
                if (showRewardListener != null) {
                    showRewardListener.onRewardStart();
                }
                showAdCallBack(2, "onAdLoadStart");
            }

            @Override
            public void onADClicked(String openType, String link) {
                Util.postSomething(activity, "fs", xmPosID, posId, "ClickNative");
                if (showRewardListener != null) {
                    showRewardListener.onRewardClick(holder);
                }
                showAdCallBack(2, "onAdClicked openType : " + openType + " link : " + link);
            }

            @Override
            public void onADClicked() {
                Util.postSomething(activity, "fs", xmPosID, posId, "ClickNative");
                if (showRewardListener != null) {
                    showRewardListener.onRewardClick(holder);
                }
                showAdCallBack(2, "onAdClicked");
            }

            // Completion drives both the reward check (status 0, "onRewardVerify") and the close
            // (status 2), in that order.
            @Override
            public void onADComplete() {
                Util.postSomething(activity, "fs", xmPosID, posId, "NativeVideoPlayComplete");
                if (showRewardListener != null) {
                    showRewardListener.onRewardEnd();
                }
                showAdCallBack(0, "onRewardVerify");
                showAdCallBack(2, "onAdClose");
            }
        });
    }

    /**
     * Set only by showRewardAd and read by the load callbacks, so events that fire before the
     * first show find it null or still holding an earlier show's listener.
     */
    public XMRewardNative.ShowRewardListener showRewardListener = null;

    @Override
    public void showRewardAd(Activity activity, final XMRewardNative.ShowRewardListener showRewardListener) {
        super.showRewardAd(activity, showRewardListener);
        // Stored before showAD so that callbacks raised while the ad starts reach this listener.
        this.showRewardListener = showRewardListener;
        if (fsRewardVideoView != null) {
            fsRewardVideoView.showAD();
            // Cleared after showing, so a second show without a new load reports code 3 "no ad
            // now".
            fsRewardVideoView = null;
        } else {
            if (showRewardListener != null) {
                showRewardListener.onRewardError(3, "no ad now");
            }
            showAdCallBack(1, "no ad now");
        }
    }

    /**
     * Reports "not support" first, then returns whatever the base class gives.
     */
    @Override
    public Fragment showContentView(Activity activity, String posId, XMContentNative.ShowContentListener listener) {
        if (listener != null) {
            listener.onLoadError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        return super.showContentView(activity, posId, listener);
    }

    /**
     * Unsupported like loadFeedNativeAd: the listener gets code 0 and showAdCallBack gets -1.
     */
    @Override
    public void loadFeedInfoAd(String posId, Activity activity, int count, int adType, final XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedInfoAd(posId, activity, count, adType, listener);
        if (listener != null) {
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

}
