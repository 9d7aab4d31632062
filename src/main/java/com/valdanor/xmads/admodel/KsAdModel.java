/*
 * Connects the KsAdSDK to the AdModel contract. Each load method turns a numeric position id into
 * a KsScene, asks the SDK load manager for ads, keeps or wraps the result, and reports the outcome
 * to both the caller's listener and showAdCallBack. The matching show method reads the stored ad,
 * attaches an interaction listener and displays it, rereading position ids from SpHelper because
 * show calls receive none. Before each request, reInit re-runs SDK setup when the SDK's app id
 * differs from the configured one. In showAdCallBack, 0 marks a load or reward success, 1 an
 * error, 2 an interaction event, and -1 some missing-ad or unsupported cases.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMFeedAd;
import com.valdanor.xmads.adbean.XMKsSplashAd;
import com.valdanor.xmads.adbean.XMNativeAd;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most one pending reward, full-screen and splash ad, plus a queue of draw ads. Every
 * field is public, and each new load of that format overwrites it.
 */
public class KsAdModel extends AdModel {

    /**
     * Saved by initApplication so that reInit can pass the same app name when it re-initializes
     * the SDK.
     */
    public String myAppName;
    /**
     * Holds the first ad from the latest successful loadRewardAd and is read by showRewardAd. It
     * is reset at the start of each load, so a failed load leaves nothing to play.
     */
    public KsRewardVideoAd mRewardVideoAd = null;
    /**
     * Assigned by showContentView before initListener runs, because initListener registers every
     * listener on this page object.
     */
    public KsContentPage mKsContentPage = null;
    /**
     * Holds the first ad from the latest successful loadFullScreenAd and is read by
     * showFullScreenAd. It is nulled when a new load begins.
     */
    public KsFullScreenVideoAd mFullScreenVideoAd = null;
    /**
     * Queue of draw ads. loadDrawAd stores the SDK's own list here, each showDrawAd call removes
     * the head entry it displays, and onDestroy clears it.
     */
    public List<KsDrawAd> mDrawAdList = null;
    /**
     * Holds the splash from the latest load. It is nulled on load error and on show error, end or
     * skip, so after any of those both showSplashAd overloads find no ad until the next load.
     */
    public KsSplashScreenAd mSplashAd = null;
    /**
     * Listener passed to the latest loadDrawAd. The draw video callbacks read this field when the
     * event fires, so a newer load redirects video events of ads loaded earlier as well.
     */
    public XMDrawNative.LoadDrawListener loadDrawListener = null;
    /**
     * Set by showDrawAd and read by the click and show callbacks attached during loadDrawAd. Those
     * events go to the listener of the most recent show call, and nothing is forwarded while the
     * field is still null.
     */
    public XMDrawNative.ShowDrawListener showDrawListener = null;

    public KsAdModel() {
        super();
        // modeName is inherited and tags the XMAdHolder objects built from it. Several holders in
        // this class use the literal "ks" instead, which is the same value.
        modeName = "ks";
    }

    /**
     * 初始化应用
     */
    @Override
    public void initApplication(Context context, String name, String id) {
        // The base initialization runs first, then the name is kept for reInit. The id and name go
        // into the SDK configuration with notifications enabled and the debug switch taken from
        // XMADConfig.KS_DEBUG.
        super.initApplication(context, name, id);
        myAppName = name;
        // SDK setup happens once here with the caller's context. Later requests rely on reInit,
        // which only repeats this step when the app ids disagree.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(id)
                .appName(name)
                .showNotification(true)
                .debug(XMADConfig.KS_DEBUG)
                .build());
    }

    /**
     * 初始化Activity
     */
    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }

    /******************************************广告初始化接口************************************************************************/

    /**
     * 激励视频广告
     */
    @Override
    public void loadRewardAd(boolean need, String id, String userid, Activity activity,
                             XMRewardNative.LoadRewardListener loadRewardListener) {
        super.loadRewardAd(need, id, userid, activity, loadRewardListener);
        // The value under REWARD_XMPOSID only tags the Util.postSomething events of this load. It
        // is empty when nothing is stored.
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");
        // Runs before the scene is built, so the request goes out under the configured app id even
        // if the SDK was set up with another one.
        reInit();
        // Cleared before the request, so an ad from an earlier load can never be shown after this
        // load fails or returns nothing.
        mRewardVideoAd = null;
        // Long.valueOf needs a decimal id. An empty or non-numeric id throws NumberFormatException
        // here, before any listener is told anything, with mRewardVideoAd already null.
        KsScene rewardScene = new KsScene.Builder(Long.valueOf(id))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(rewardScene, new KsLoadManager.RewardVideoAdListener() {
            // On load failure the caller gets code 4, and the text joins message and code. For
            // example, msg "timeout" with code 5 gives "loaderror:timeout,5", and the same text
            // reaches showAdCallBack with status 1.
            @Override
            public void onError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, id, "NativeVideoPlayError");
                if (loadRewardListener != null) {
                    loadRewardListener.onRewardError(4, "loaderror:" + msg + "," + code);
                }
                showAdCallBack(1, "loaderror:" + msg + "," + code);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                Util.postSomething(activity, "ks", xmPosID, id, "RequestVedio");
                // Only the first ad in the list is kept; the others are dropped. A null or empty
                // list counts as no fill: the listener gets code 3 "no ad now" and showAdCallBack
                // gets status 1.
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    if (loadRewardListener != null) {
                        loadRewardListener.onRewardLoaded();
                    }
                    showAdCallBack(0, "onRewardVideoAdLoad");
                } else {
                    if (loadRewardListener != null) {
                        loadRewardListener.onRewardError(3, "no ad now");
                    }
                    showAdCallBack(1, "load no ad");
                }
            }
        });
    }

    /**
     * 开屏广告
     */
    @Override
    public void loadSplashAd(String id, Activity activity, ViewGroup view, XMSplashNative.LoadSplashListener loadSplashListener) {
        super.loadSplashAd(id, activity, view, loadSplashListener);
        // The splash tag id is read under SPLASH_XMPOSID. The show methods read the same key
        // again, plus SPLASH_POSID, for their own events.
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        reInit();
        // Nulling before the request means a late or failed load never leaves the previous splash
        // available to the show methods.
        mSplashAd = null;
        KsScene splashScene = new KsScene.Builder(Long.valueOf(id))
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(splashScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, id, "ErrorSplash");
                // Cleared again in the error callback, so a failure also covers a splash stored
                // between the request and this callback.
                mSplashAd = null;
                if (loadSplashListener != null) {
                    loadSplashListener.onSplashError(4, "splash error:" + code + ":" + msg);
                }
                showAdCallBack(1, "splash error:" + code + ":" + msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                Util.postSomething(activity, "ks", xmPosID, id, "RequestSplash");
                // The loaded splash is wrapped in XMKsSplashAd inside a holder that only
                // showAdCallBack receives. The caller's listener gets onSplashLoaded with no
                // argument, and the raw ad goes to mSplashAd for showing.
                XMKsSplashAd ksSplashAd = new XMKsSplashAd();
                ksSplashAd.setAd(ad);
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(ksSplashAd);
                mSplashAd = ad;
                if (loadSplashListener != null) {
                    loadSplashListener.onSplashLoaded();
                }
                showAdCallBack(0, "splash onADLoaded", holder);
            }
        });
    }

    /**
     * 全屏视频
     */
    @Override
    public void loadFullScreenAd(String id, boolean need, Activity activity, XMFullScreenNative.LoadFullScreenListener loadFullScreenListener) {
        super.loadFullScreenAd(id, need, activity, loadFullScreenListener);
        // The value under FULL_XMPOSID tags the events of this load; showFullScreenAd reads it
        // again together with FULL_POSID.
        String xmPosID = SpHelper.getInstance(activity).getString("FULL_XMPOSID", "");
        reInit();
        // Cleared before the request so that showFullScreenAd cannot play a stale ad after this
        // load fails.
        mFullScreenVideoAd = null;
        KsScene fullScene = new KsScene.Builder(Long.valueOf(id))
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(fullScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, id, "ErrorFullsreen");

                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenError(4, "fullad error:" + msg + "," + code);
                }
                showAdCallBack(1, "fullad error:" + msg + "," + code);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                Util.postSomething(activity, "ks", xmPosID, id, "RequstFullscreen");
                // As with reward ads, only the first ad is kept. A null or empty list gives code 3
                // to the listener and status 1 to showAdCallBack.
                if (adList != null && adList.size() > 0) {
                    mFullScreenVideoAd = adList.get(0);
                    if (loadFullScreenListener != null) {
                        loadFullScreenListener.onFullScreenLoaded();
                    }
                    showAdCallBack(0, "fullad loaded");
                } else {
                    if (loadFullScreenListener != null) {
                        loadFullScreenListener.onFullScreenError(3, "no ad now");
                    }
                    showAdCallBack(1, "fullad adList empty");
                }
            }
        });
    }

    /**
     * 信息流
     */
    @Override
    public void loadFeedInfoAd(String id, Activity activity, int count, int dp, XMFeedInfoNative.LoadFeedListener loadFeedListener) {
        super.loadFeedInfoAd(id, activity, count, dp, loadFeedListener);
        // Feed ads are not stored in a field; the whole result travels in the holder given to
        // showAdCallBack.
        String xmPosID = SpHelper.getInstance(activity).getString("FEED_XMPOSID", "");
        reInit();
        // width(dp) passes the ad width and adNum(count) the number of ads wanted. For example,
        // count 3 and dp 360 request three ads laid out 360 wide.
        KsScene scene = new KsScene.Builder(Long.valueOf(id))
                .width(dp)
                .adNum(count).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors reach the caller as code 4, with the code placed before the message,
                // for example "feed error:5,timeout".
                if (loadFeedListener != null) {
                    loadFeedListener.onFeedError(4, "feed error:" + code + "," + msg);
                }
                showAdCallBack(1, "feed error:" + code + "," + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                Util.postSomething(activity, "ks", xmPosID, id, "RequestFeed");
                // Null and empty lists are treated alike: code 3 to the listener, status 1 to
                // showAdCallBack, and the method returns before any wrapping.
                if (adList == null || adList.isEmpty()) {
                    if (loadFeedListener != null) {
                        loadFeedListener.onFeedError(3, "no ad now");
                    }
                    showAdCallBack(1, "feed null");
                    return;
                }
                ArrayList<XMFeedAd> feedAds = new ArrayList<>();
                // Null entries are skipped, so the wrapped list can be shorter than adList. For
                // example, [a, null, b] yields two XMFeedAd wrappers.
                for (KsFeedAd feedAd : adList) {
                    if (feedAd == null)
                        continue;
                    XMFeedAd xmAd = new XMFeedAd();
                    xmAd.setAd(feedAd);
                    feedAds.add(xmAd);
                    // Each ad gets its own holder, captured by that ad's interaction listener, so
                    // click, show and dislike events identify the single ad and not the whole
                    // list.
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("ks");
                    holder.setAdObj(xmAd);
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // Clicks post a ClickFeed event, notify the caller with this ad's
                            // holder, then report status 2.
                            Util.postSomething(activity, "ks", xmPosID, id, "ClickFeed");
                            if (loadFeedListener != null) {
                                loadFeedListener.onFeedClicked(holder);
                            }
                            showAdCallBack(2, "feed onAdClicked");
                        }

                        @Override
                        public void onAdShow() {
                            Util.postSomething(activity, "ks", xmPosID, id, "ShowFeed");
                            if (loadFeedListener != null) {
                                loadFeedListener.onFeedShow(holder);
                            }
                            showAdCallBack(2, "feed onAdShow");
                        }

                        @Override
                        public void onDislikeClicked() {
                            // A dislike is passed on as onFeedClose, and it is the only one of the
                            // three events that also hands the holder to showAdCallBack.
                            if (loadFeedListener != null) {
                                loadFeedListener.onFeedClose(holder);
                            }
                            showAdCallBack(2, "feed onDislikeClicked", holder);
                        }
                    });
                    // Each feed ad gets its own play configuration with sound disabled and
                    // dataFlowAutoStart turned off.
                    KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(false)
                            .build();
                    feedAd.setVideoPlayConfig(videoPlayConfig);
                }
                // This holder is separate from the per-ad ones and carries the whole ArrayList of
                // wrappers. Only showAdCallBack receives it; the listener just gets
                // onFeedLoadered.
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(feedAds);
                if (loadFeedListener != null) {
                    loadFeedListener.onFeedLoadered();
                }
                showAdCallBack(0, "feed loaded", holder);
            }
        });
    }

    /**
     * Follows loadFeedInfoAd but calls loadNativeAd with no width. It wraps each ad in XMNativeAd
     * and attaches no interaction listeners, so clicks and shows are not reported from this class.
     */
    @Override
    public void loadFeedNativeAd(String id, Activity activity, int count, XMFeedInfoNative.LoadFeedListener loadFeedListener) {
        super.loadFeedNativeAd(id, activity, count, loadFeedListener);
        String xmPosID = SpHelper.getInstance(activity).getString("FEED_NATIVE_XMPOSID", "");
        reInit();
        KsScene scene = new KsScene.Builder(Long.valueOf(id))
                .adNum(count)
                .build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadFeedListener != null) {
                    loadFeedListener.onFeedError(4, "feed error:" + code + "," + msg);
                }
                // The caller's message starts with "feed error" while showAdCallBack gets "fnative
                // error", which tells the two feed paths apart in showAdCallBack.
                showAdCallBack(1, "fnative error:" + code + "," + msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                Util.postSomething(activity, "ks", xmPosID, id, "RequestFeedNative");
                if (adList == null || adList.isEmpty()) {
                    if (loadFeedListener != null) {
                        loadFeedListener.onFeedError(3, "no ad now");
                    }
                    showAdCallBack(1, "fnative null");
                    return;
                }
                // Null entries are dropped as in the feed path, and the resulting list of wrappers
                // goes out in one holder.
                ArrayList<XMNativeAd> feedAds = new ArrayList<>();
                for (KsNativeAd feedAd : adList) {
                    if (feedAd == null)
                        continue;
                    XMNativeAd xmAd = new XMNativeAd();
                    xmAd.setAd(feedAd);
                    feedAds.add(xmAd);
                }
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(feedAds);
                if (loadFeedListener != null) {
                    loadFeedListener.onFeedLoadered();
                }
                showAdCallBack(0, "fnative loaded", holder);
            }
        });
    }

    /**
     * Draw
     */
    @Override
    public void loadDrawAd(String id, Activity activity, int count, XMDrawNative.LoadDrawListener loadDrawListener) {
        super.loadDrawAd(id, activity, count, loadDrawListener);
        String xmPosID = SpHelper.getInstance(activity).getString("DRAW_XMPOSID", "");
        // The listener is stored in the field before the request, because the video callbacks
        // attached later read the field rather than this parameter.
        this.loadDrawListener = loadDrawListener;
        reInit();
        // Clearing the queue discards any draw ads from an earlier load that were never shown.
        mDrawAdList = null;
        KsScene scene = new KsScene.Builder(Long.valueOf(id))
                .adNum(count)
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadDrawListener != null) {
                    loadDrawListener.onDrawError(4, "drawad onError:" + code + "," + msg);
                }
                showAdCallBack(1, "drawad onError:" + code + "," + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                Util.postSomething(activity, "ks", xmPosID, id, "RequestDrawad");

                if (adList == null || adList.isEmpty()) {
                    if (loadDrawListener != null) {
                        loadDrawListener.onDrawError(3, "no ad now");
                    }
                    showAdCallBack(1, "drawad loadadnull");
                    return;
                }

                // The holder's object is the SDK list itself, the same object as mDrawAdList, so
                // every removal made by showDrawAd is visible through any holder handed out here.
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(adList);
                mDrawAdList = adList;

                // Listeners are attached before onDrawLoaded fires, so ads the caller shows right
                // after loading already report their events. Null entries get none and are later
                // skipped by showDrawAd.
                for (int i = 0; i < adList.size(); i++) {
                    KsDrawAd ksDrawAd = adList.get(i);
                    if (ksDrawAd != null) {
                        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // Click and show go to the showDrawListener field, so nothing is
                                // forwarded until showDrawAd has set it.
                                Util.postSomething(activity, "ks", xmPosID, id, "ClickDrawab");
                                if (showDrawListener != null) {
                                    showDrawListener.onDrawClick(holder);
                                }
                                showAdCallBack(2, "drawad onAdClicked");
                            }

                            @Override
                            public void onAdShow() {
                                Util.postSomething(activity, "ks", xmPosID, id, "ShowDrawad");
                                if (showDrawListener != null) {
                                    showDrawListener.onDrawShow(holder);
                                }
                                showAdCallBack(2, "drawad onAdShow");
                            }

                            @Override
                            public void onVideoPlayError() {
                                // KsAdModel.this is needed because the method parameter named
                                // loadDrawListener would otherwise hide the field, and the field
                                // may have been replaced by a later load.
                                if (KsAdModel.this.loadDrawListener != null) {
                                    KsAdModel.this.loadDrawListener.onDrawError(4, "draw error");
                                }
                                // A playback error is reported as code 4 through the load
                                // listener, not the show listener, and as status 1 to
                                // showAdCallBack.
                                showAdCallBack(1, "drawad onVideoPlayError");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                if (KsAdModel.this.loadDrawListener != null) {
                                    KsAdModel.this.loadDrawListener.onVideoAdStartPlay(holder);
                                }
                                showAdCallBack(2, "drawad onVideoPlayStart");
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                if (KsAdModel.this.loadDrawListener != null) {
                                    KsAdModel.this.loadDrawListener.onVideoAdEndPlay(holder);
                                }
                                showAdCallBack(2, "drawad onVideoPlayEnd");
                            }

                            @Override
                            public void onVideoPlayPause() {
                                if (KsAdModel.this.loadDrawListener != null) {
                                    KsAdModel.this.loadDrawListener.onVideoAdPaused(holder);
                                }

                                showAdCallBack(2, "drawad onVideoPlayPause");
                            }

                            @Override
                            public void onVideoPlayResume() {
                                // Resume reaches only showAdCallBack; neither draw listener hears
                                // about it.
                                showAdCallBack(2, "drawad onVideoPlayResume");
                            }
                        });
                    }
                }

                if (loadDrawListener != null) {
                    loadDrawListener.onDrawLoaded();
                }
                // Only showAdCallBack receives the holder here; the caller's listener gets
                // onDrawLoaded with no argument.
                showAdCallBack(0, "drawad loaded", holder);
            }
        });
    }

    /***************************************************开始广告激励和展现接口************************************************/

    /**
     * 展示激励视频
     */
    @Override
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener showRewardListener) {
        super.showRewardAd(activity, showRewardListener);
        // showRewardAd receives no position id, so both ids are reread from SpHelper under
        // REWARD_XMPOSID and REWARD_POSID, and each is empty when missing.
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");
        String id = SpHelper.getInstance(activity).getString("REWARD_POSID", "");

        // The holder is built before the availability check and may wrap null; it is only used
        // inside the listener of the playing branch.
        XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("ks");
        holder.setAdObj(mRewardVideoAd);
        // The ad plays only if a load succeeded and isAdEnable still holds. Otherwise the caller
        // gets code 3 "no ad now" and showAdCallBack gets status 1.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            // bRewardAdLandscape is inherited state that chooses landscape or portrait for this
            // playback.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(bRewardAdLandscape)
                    .build();
            // The listener is attached before showRewardVideoAd, so events from this playback
            // reach the caller's listener.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Util.postSomething(activity, "ks", xmPosID, id, "ClickNative");
                    if (showRewardListener != null) {
                        showRewardListener.onRewardClick(holder);
                    }
                    showAdCallBack(2, "onAdClicked");
                }

                @Override
                public void onPageDismiss() {
                    if (showRewardListener != null) {
                        showRewardListener.onRewardDismiss(holder);
                    }
                    showAdCallBack(2, "onAdClose");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Util.postSomething(activity, "ks", xmPosID, id, "NativeVideoPlayError");
                    if (showRewardListener != null) {
                        showRewardListener.onRewardError(4, "reward error:" + extra + ":" + code);
                    }
                    showAdCallBack(1, "onVideoPlayError:" + extra + ":" + code);
                }

                @Override
                public void onVideoPlayEnd() {
                    Util.postSomething(activity, "ks", xmPosID, id, "NativeVideoPlayComplete");
                    if (showRewardListener != null) {
                        showRewardListener.onRewardEnd();
                    }
                    showAdCallBack(2, "onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayStart() {
                    Util.postSomething(activity, "ks", xmPosID, id, "NativeVideoPlayStart");
                    if (showRewardListener != null) {
                        showRewardListener.onRewardStart();
                    }
                    showAdCallBack(2, "onVideoPlayStart");
                }

                @Override
                public void onRewardVerify() {
                    Util.postSomething(activity, "ks", xmPosID, id, "ShowVedio");
                    Util.postSomething(activity, "ks", xmPosID, id, "ShowNative");
                    if (showRewardListener != null) {
                        showRewardListener.onRewardVerify(holder);
                    }
                    showAdCallBack(0, "onRewardVerify");
                }
            });
            // mRewardVideoAd is left in place after this call, so another showRewardAd reaches the
            // same object and again depends on isAdEnable.
            mRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        } else {
            if (showRewardListener != null) {
                showRewardListener.onRewardError(3, "no ad now");
            }
            showAdCallBack(1, "no ad now");
        }
    }

    /**
     * 展现开屏
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup view, XMSplashNative.ShowSplashListener showSplashListener) {
        super.showSplashAd(activity, view, showSplashListener);
        String id = SpHelper.getInstance(activity).getString("SPLASH_POSID", "");
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        // With no stored splash this overload only reports -1 to showAdCallBack and returns; the
        // listener receives nothing.
        if (mSplashAd == null) {
            showAdCallBack(-1, "splash is null");
            return;
        }
        // getView builds the splash view with the interaction listener already attached, so events
        // fire once the view is shown.
        View splashView = mSplashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Util.postSomething(activity, "ks", xmPosID, id, "ClickSplash");
                if (showSplashListener != null) {
                    // Clicks and skips hand null to the caller instead of a holder, as no holder
                    // is built on this path.
                    showSplashListener.onSplashClick(null);
                }
                showAdCallBack(2, "splash onAdClicked");
            }

            @Override
            public void onAdShowError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, id, "ErrorSplash");
                // Show error, end and skip each null mSplashAd, so this splash cannot be shown
                // again after any of them.
                mSplashAd = null;
                if (showSplashListener != null) {
                    showSplashListener.onSplashError(4, "splash error:" + code + " msg:" + msg);
                }
                showAdCallBack(1, "splash showerror:" + code + " msg:" + msg);
            }

            @Override
            public void onAdShowStart() {
                Util.postSomething(activity, "ks", xmPosID, id, "SplashShowStart");
                if (showSplashListener != null) {
                    showSplashListener.onSplashStart();
                }
                showAdCallBack(2, "splash onAdShowStart");
            }

            @Override
            public void onAdShowEnd() {
                Util.postSomething(activity, "ks", xmPosID, id, "SplashShowEnd");
                mSplashAd = null;
                if (showSplashListener != null) {
                    showSplashListener.onSplashEnd();
                }
                showAdCallBack(2, "splash onAdShowEnd");
            }

            @Override
            public void onSkippedAd() {
                Util.postSomething(activity, "ks", xmPosID, id, "SplashSkip");
                mSplashAd = null;
                if (showSplashListener != null) {
                    showSplashListener.onSplashDismiss(null);
                }
                showAdCallBack(2, "splash onSkippedAd");
            }
        });
        // MATCH_PARENT makes the splash fill the container. addView appends it and leaves the
        // container's existing children in place.
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(splashView);
    }

    /**
     * 展现开屏
     */
    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener showSplashListener) {
        // Java picks this overload over the Activity one whenever the caller's static type is
        // FragmentActivity. Instead of adding a view, it hosts the splash as a fragment.
        super.showSplashAd(activity, viewGroup, showSplashListener);
        String id = SpHelper.getInstance(activity).getString("SPLASH_POSID", "");
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");

        // Unlike the Activity overload, a missing splash here also tells the listener, with code 4
        // "splash null".
        if (mSplashAd == null) {
            if (showSplashListener != null) {
                showSplashListener.onSplashError(4, "splash null");
            }
            showAdCallBack(-1, "splash is null");
            return;
        }
        // getFragment wraps the same listener logic as the view path: each event posts its tag,
        // notifies the caller, and nulls mSplashAd on error, end and skip.
        Fragment fragment = mSplashAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Util.postSomething(activity, "ks", xmPosID, id, "ClickSplash");
                if (showSplashListener != null) {
                    showSplashListener.onSplashClick(null);
                }
                showAdCallBack(2, "splash onAdClicked");
            }

            @Override
            public void onAdShowError(int code, String msg) {
                Util.postSomething(activity, "ks", xmPosID, id, "ErrorSplash");
                mSplashAd = null;
                if (showSplashListener != null) {
                    showSplashListener.onSplashError(4, "splash error:" + code + " msg:" + msg);
                }
                showAdCallBack(1, "splash showerror:" + code + " msg:" + msg);
            }

            @Override
            public void onAdShowStart() {
                Util.postSomething(activity, "ks", xmPosID, id, "SplashShowStart");
                if (showSplashListener != null) {
                    showSplashListener.onSplashStart();
                }
                showAdCallBack(2, "splash onAdShowStart");
            }

            @Override
            public void onAdShowEnd() {
                Util.postSomething(activity, "ks", xmPosID, id, "SplashShowEnd");
                mSplashAd = null;
                if (showSplashListener != null) {
                    showSplashListener.onSplashEnd();
                }
                showAdCallBack(2, "splash onAdShowEnd");
            }

            @Override
            public void onSkippedAd() {
                Util.postSomething(activity, "ks", xmPosID, id, "SplashSkip");
                mSplashAd = null;
                if (showSplashListener != null) {
                    showSplashListener.onSplashDismiss(null);
                }
                showAdCallBack(2, "splash onSkippedAd");
            }
        });
        // replace puts the fragment into the container by viewGroup.getId(), so the container
        // needs an id this activity's fragment manager can resolve. commitAllowingStateLoss lets
        // the commit proceed even after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public void removeBannerView(ViewGroup viewGroup) {

    }

    /**
     * 不支持
     */
    @Override
    public void showBannerView(Activity activity, ViewGroup viewGroup, String id, XMBannerNative.ShowBannerListener showBannerListener) {
        // Banners are not offered: the listener gets code 0 "not support" and showAdCallBack gets
        // -1, and only then does the base method run.
        if (showBannerListener != null) {
            showBannerListener.onBannerError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        super.showBannerView(activity, viewGroup, id, showBannerListener);
    }

    /**
     * 全屏视频广告
     */
    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener showFullScreenListener) {
        super.showFullScreenAd(activity, showFullScreenListener);
        String xmPosID = SpHelper.getInstance(activity).getString("FULL_XMPOSID", "");
        // Ids are reread from SpHelper because the show call receives none; both default to empty
        // strings.
        String id = SpHelper.getInstance(activity).getString("FULL_POSID", "");

        // bFullAdLandscape is inherited and picks the orientation. The config is built even when
        // no ad is available.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(bFullAdLandscape)
                .build();
        // Playback needs a loaded ad that isAdEnable still accepts. Otherwise the listener gets
        // code 3 and showAdCallBack gets -1.
        if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
            XMAdHolder holder = new XMAdHolder();
            holder.setAdMode("ks");
            holder.setAdObj(mFullScreenVideoAd);
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Util.postSomething(activity, "ks", xmPosID, id, "ClickFullscreen");
                    if (showFullScreenListener != null) {
                        showFullScreenListener.onFullScreenClick(holder);
                    }
                    showAdCallBack(2, "fullad onAdClicked");
                }

                @Override
                public void onPageDismiss() {
                    // Dismissal is posted as CloseFullscreen and forwarded with the holder; a skip
                    // uses its own callback further below.
                    Util.postSomething(activity, "ks", xmPosID, id, "CloseFullscreen");
                    if (showFullScreenListener != null) {
                        showFullScreenListener.onFullScreenDismiss(holder);
                    }
                    showAdCallBack(2, "fullad onPageDismiss");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Util.postSomething(activity, "ks", xmPosID, id, "ErrorFullsreen");
                    if (showFullScreenListener != null) {
                        // As with reward ads, extra comes before code. For example, code 2 and
                        // extra 7 give "fullad playerror:7,2".
                        showFullScreenListener.onFullScreenError(4, "fullad playerror:" + extra + "," + code);
                    }
                    showAdCallBack(1, "fullad playerror:" + extra + "," + code);
                }

                @Override
                public void onVideoPlayEnd() {
                    Util.postSomething(activity, "ks", xmPosID, id, "FullsreenEnd");
                    if (showFullScreenListener != null) {
                        showFullScreenListener.onFullScreenEnd();
                    }
                    showAdCallBack(2, "fullad onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayStart() {
                    Util.postSomething(activity, "ks", xmPosID, id, "FullsreenStart");
                    if (showFullScreenListener != null) {
                        showFullScreenListener.onFullScreenStart();
                    }
                    showAdCallBack(2, "fullad onVideoPlayStart");
                }

                @Override
                public void onSkippedVideo() {
                    Util.postSomething(activity, "ks", xmPosID, id, "FullsreenSkip");
                    if (showFullScreenListener != null) {
                        showFullScreenListener.onFullScreenSkip(holder);
                    }
                    showAdCallBack(2, "fullad onSkippedVideo");
                }
            });
            // The listener is set just before this call, and mFullScreenVideoAd stays stored
            // afterwards, as with reward ads.
            mFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        } else {
            if (showFullScreenListener != null) {
                showFullScreenListener.onFullScreenError(3, "no ad now");
            }
            showAdCallBack(-1, "fullad no ad");
        }
    }

    /**
     * draw广告
     */
    @Override
    public void showDrawAd(Activity activity, ViewGroup viewGroup, XMDrawNative.ShowDrawListener showDrawListener) {
        super.showDrawAd(activity, viewGroup, showDrawListener);
        // Stored before any checks, so even if the queue is empty, the click and show events of
        // draw ads already on screen go to this listener.
        this.showDrawListener = showDrawListener;
        // Null entries at the head are dropped first.
        while (mDrawAdList != null && !mDrawAdList.isEmpty() && mDrawAdList.get(0) == null) {
            mDrawAdList.remove(0);
        }
        // Worked through the queue: a load giving [a, null, b] shows a on the first call and
        // leaves [null, b]. The second call drops the null head and shows b. The third finds the
        // queue empty and reports code 3.
        if (mDrawAdList != null && mDrawAdList.size() != 0) {
            KsDrawAd drawAd = mDrawAdList.get(0);
            // getDrawView gives the ad's view for this activity, and addView appends it to
            // viewGroup without removing earlier children.
            View drawView = drawAd.getDrawView(activity);
            viewGroup.addView(drawView);
            // The head is removed only after its view is added, so each loaded draw ad is
            // displayed at most once.
            mDrawAdList.remove(0);
        } else {
            if (showDrawListener != null) {
                showDrawListener.onDrawError(3, "no ad now");
            }
            showAdCallBack(1, "drawad noad");
        }
    }

    /**
     * 展示信息流页面
     */
    @Override
    public Fragment showContentView(Activity activity, String id, XMContentNative.ShowContentListener showContentListener) {
        // Nulled before anything else, so a failing call cannot leave a page from an earlier call
        // in the field.
        mKsContentPage = null;
        super.showContentView(activity, id, showContentListener);
        reInit();
        // Long.valueOf throws NumberFormatException for a non-numeric id, in which case no page is
        // created and no fragment is returned.
        KsScene scene = new KsScene.Builder(Long.valueOf(id))
                .build();
        // loadContentPage returns the page object at once; its loading progress arrives later
        // through the listeners registered next.
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        // Listeners must be registered before the fragment is returned, and initListener reads
        // mKsContentPage, which is why the assignment comes first.
        initListener(activity, id, showContentListener);
        return mKsContentPage.getFragment();
    }

    /*****************************************广告回调设置接口*******************************************************************************/

    private void initListener(Activity activity, String id, XMContentNative.ShowContentListener showContentListener) {
        // The value under CONTENT_XMPOSID tags events, and id is the position passed to
        // showContentView.
        String xmPosID = SpHelper.getInstance(activity).getString("CONTENT_XMPOSID", "");

        mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage page) {
                Util.postSomething(activity, "ks", xmPosID, id, "ErrorContent");
                if (showContentListener != null) {
                    // Load failures reach the caller as code 4 "ad error", with no SDK error code
                    // or message.
                    showContentListener.onLoadError(4, "ad error");
                }
                showAdCallBack(1, "content onLoadError");
            }

            @Override
            public void onLoadStart(KsContentPage page, int value) {
                // A holder wrapping the page is built only when a listener exists, and
                // showAdCallBack gets no holder for the load start and finish events.
                Util.postSomething(activity, "ks", xmPosID, id, "RequestContent");
                if (showContentListener != null) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("ks");
                    holder.setAdObj(page);
                    showContentListener.onLoadStart(holder);
                }
                showAdCallBack(2, "content onLoadStart");
            }

            @Override
            public void onLoadFinish(KsContentPage page, int value) {
                if (showContentListener != null) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("ks");
                    holder.setAdObj(page);
                    showContentListener.onLoadFinish(holder);
                }
                showAdCallBack(2, "content onLoadFinish");
            }
        });

        // Every page event wraps its ContentItem in a fresh holder, so each callback describes a
        // single item.
        mKsContentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                Util.postSomething(activity, "ks", xmPosID, id, "ShowContent");

                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                if (showContentListener != null) {
                    showContentListener.onPageEnter(holder);
                }
                showAdCallBack(2, "content onPageEnter", holder);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                if (showContentListener != null) {
                    showContentListener.onPageLeave(holder);
                }
                showAdCallBack(2, "content onPageLeave", holder);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                // Page resume is passed only to showAdCallBack; the caller's listener has no
                // matching call here.
                showAdCallBack(2, "content onPageResume", holder);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                if (showContentListener != null) {
                    showContentListener.onPagePause(holder);
                }
                showAdCallBack(2, "content onPagePause", holder);
            }
        });

        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                if (showContentListener != null) {
                    showContentListener.onVideoPlayStart(holder);
                }
                showAdCallBack(2, "content onVideoPlayStart", holder);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                if (showContentListener != null) {
                    showContentListener.onVideoPlayCompleted(holder);
                }
                showAdCallBack(2, "content onVideoPlayCompleted", holder);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int code, int extra) {
                // Errors post the same ErrorContent tag as load failures. The caller gets code 4
                // with code then extra, for example "content onVideoPlayError:2,7", while
                // showAdCallBack also gets the item holder.
                Util.postSomething(activity, "ks", xmPosID, id, "ErrorContent");

                if (showContentListener != null) {
                    showContentListener.onVideoPlayError(4, "content onVideoPlayError:" + code + "," + extra);
                }
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                showAdCallBack(1, "content onVideoPlayError:" + code + "," + extra, holder);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                // Video resume, like page resume, reaches only showAdCallBack.
                showAdCallBack(2, "content onVideoPlayResume", holder);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(item);
                if (showContentListener != null) {
                    showContentListener.onVideoPlayPaused(holder);
                }
                showAdCallBack(2, "content onVideoPlayPaused", holder);
            }
        });
    }

    // Re-initializes the SDK when the configured app id differs from the active one
    private void reInit() {
        // TextUtils.equals treats two nulls as equal, so a null appID with an SDK that has no app
        // id skips setup. appID and mContext are inherited, and myAppName comes from
        // initApplication.
        if (!TextUtils.equals(appID, KsAdSDK.getAppId())) {
            // getApplicationContext gives the SDK a context that lives as long as the application.
            KsAdSDK.init(mContext.getApplicationContext(), new SdkConfig.Builder()
                    .appId(appID)
                    .appName(myAppName)
                    .showNotification(true)
                    .debug(XMADConfig.KS_DEBUG)
                    .build());
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Only the draw queue is released here; the stored reward, full-screen and splash ads keep
        // their references.
        if (mDrawAdList != null) {
            mDrawAdList.clear();
            mDrawAdList = null;
        }
    }
}
