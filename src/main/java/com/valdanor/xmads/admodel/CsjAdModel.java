/*
 * Adapts one ad SDK (TTAdSdk) to the AdModel contract for draw, full-screen, reward, splash and
 * banner ads; feed and content requests are answered at once with "not support". initApplication
 * configures and starts the SDK, and initActivity then creates mTTAdNative, the object that every
 * load call here goes through. Each load method keeps what the SDK returns in a public field, and
 * the matching show method reads that field, so a show only works after a successful load. The
 * reward and full-screen show paths clear their field after showing, while splash keeps its ad and
 * draw consumes one list entry per show. SDK callbacks go three ways: to the caller's listener, to
 * showAdCallBack, and to Util.postSomething along with a stored position id and the code id.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMCsjSplashAd;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.DislikeDialog;
import com.valdanor.xmads.utils.Log;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

import java.util.List;

/**
 * Holds the most recent loaded ad of each kind, plus the show listeners that SDK callbacks read
 * when they fire. In this file, showAdCallBack gets 0 on a load success, 1 on most failures, 2 on
 * playback and interaction events, -1 on "not init", "not support" and no-ad cases, and -2 on
 * progress and draw render success.
 */
public class CsjAdModel extends AdModel {
    public static String TAG = "xmad";
    /**
     * Created in initActivity and set to null in onDestroy. loadRewardAd, loadSplashAd and
     * showBannerView check it for null before they send a request.
     */
    public TTAdNative mTTAdNative = null;

    /**
     * Filled by loadDrawAd and used as a queue by showDrawAd, which takes and removes index 0 on
     * each call.
     */
    public List<TTNativeExpressAd> mDrawAdList = null;
    /**
     * Set when a reward load succeeds and cleared as soon as showRewardAd starts playback, so each
     * loaded reward ad is shown at most once.
     */
    public TTRewardVideoAd mttRewardVideoAd;
    public TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Assigned only when the loaded splash ad returns a non-null view. showSplash reads it and
     * does not clear it.
     */
    public TTSplashAd mSplashAd;
    /**
     * The banner ad currently bound to a container. removeBannerView and the next successful
     * banner load both destroy it.
     */
    public TTNativeExpressAd mTTAd;
    public XMFullScreenNative.LoadFullScreenListener loadFullListener = null;
    /**
     * Assigned by showFullScreenAd and read only when a full-screen interaction callback fires, so
     * events go to the listener of the most recent show call.
     */
    public XMFullScreenNative.ShowFullScreenListener showFullListener = null;
    /**
     * Assigned by showDrawAd and read when a draw interaction callback fires. It stays null until
     * the first showDrawAd.
     */
    public XMDrawNative.ShowDrawListener showDrawListener = null;

    public CsjAdModel() {
        // Draw and splash holders take their mode from this value. The full-screen, reward and
        // banner holders use the same "csj" string as a literal.
        modeName = "csj";
    }


    /**
     * The SDK permission request and the TTAdNative creation both get the application context, not
     * the Activity itself.
     */
    @Override
    public void initActivity(Activity context) {
        super.initActivity(context);
        //申请部分权限
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context.getApplicationContext());
        //创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
    }

    /**
     * Builds the SDK configuration from the XMADConfig switches and the given app id and name,
     * then hands it to TTAdSdk.init with the caller's context.
     */
    @Override
    public void initApplication(Context context, String appName, String appID) {
        super.initApplication(context, appName, appID);
        TTAdConfig.Builder ttadBuilder = new TTAdConfig.Builder().appId(appID)
                .useTextureView(XMADConfig.CSJ_USE_TEXTUREVIEW) //是否使用TextureView控件播放视频
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(XMADConfig.CSJ_ALLOWSHOW_NOTIFY) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(XMADConfig.CSJ_DEBUG)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(XMADConfig.CSJ_MUTILSUPPORT);//是否支持多进程
        TTAdSdk.init(context, ttadBuilder.build());
    }

    /**
     * Requests count draw-feed express ads, renders each one as soon as it arrives, and queues the
     * list in mDrawAdList for showDrawAd. Load events go to loadDrawListener. Interaction events
     * go to whichever showDrawListener is current.
     */
    @Override
    public void loadDrawAd(final String codeId, final Activity activity, int count, final XMDrawNative.LoadDrawListener loadDrawListener) {
        super.loadDrawAd(codeId, activity, count, loadDrawListener);

        // Read once at load time and captured by every callback below, so the reports for this
        // batch keep this value even if the stored one changes later.
        final String xmposId = SpHelper.getInstance(activity).getString("DRAW_XMPOSID","");

        //创建draw广告请求参数AdSlot
        float expressViewWidth = 1080;
        // The size asked for is a full 1080 by 1920 portrait frame.
        float expressViewHeight = 1920;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望个性化模板广告view的size
                .setAdCount(count)
                .build();
        //请求广告
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Error code 4 goes to the listener for SDK failures. Code 3 is used below for an
                // empty response.
                if(loadDrawListener!=null){
                    loadDrawListener.onDrawError(4,"drawad onError:"+code+","+message);
                }
                showAdCallBack(1,"drawad onError:"+code+","+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The request is reported before the emptiness check, so a response with no ads
                // still counts as a request.
                Util.postSomething(activity, "csj", xmposId, codeId, "RequestDrawad");
                // One holder is shared by every ad in this response. Its object is the whole list,
                // not the single ad that fired the event.
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode(modeName);
                holder.setAdObj(ads);

                if (ads == null || ads.isEmpty()) {
                    if (loadDrawListener != null) {
                        loadDrawListener.onDrawError(3, "no ad now");
                    }
                    showAdCallBack(1,"drawad loadadnull");
                    return;
                }
                // Each ad gets its own video listener and interaction listener, and is then
                // rendered. The loop runs once per ad, so a count of 3 means three renders.
                for (final TTNativeExpressAd ad : ads) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {
                            // The listener gets onDrawLoaded from each ad's onVideoLoad, and also
                            // once after the loop below.
                            if (loadDrawListener != null) {
                                loadDrawListener.onDrawLoaded();
                            }
                            showAdCallBack(2,"drawad onVideoLoad");
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (loadDrawListener != null) {
                                loadDrawListener.onDrawError(4, "drawad onError:" + errorCode + "," + extraCode);
                            }
                            showAdCallBack(1,"drawad onError:"+errorCode+","+extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            if (loadDrawListener != null) {
                                loadDrawListener.onVideoAdStartPlay(holder);
                            }
                            showAdCallBack(2,"drawad onVideoPlayStart");
                        }

                        @Override
                        public void onVideoAdPaused() {
                            if (loadDrawListener != null) {
                                loadDrawListener.onVideoAdPaused(holder);
                            }
                            showAdCallBack(2,"drawad onVideoPlayPause");
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            if (loadDrawListener != null) {
                                loadDrawListener.onVideoAdContinuePlay(holder);
                            }
                            showAdCallBack(2,"drawad onVideoPlayResume");
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            // This fires many times during playback, so it uses -2, the same value
                            // as draw render success, rather than the 2 used for other video
                            // events.
                            if (loadDrawListener != null) {
                                loadDrawListener.onProgressUpdate(current, duration);
                            }
                            showAdCallBack(-2,"drawad onProgressUpdate:"+current+","+duration);
                        }

                        @Override
                        public void onVideoAdComplete() {
                            if (loadDrawListener != null) {
                                loadDrawListener.onVideoAdEndPlay(holder);
                            }
                            showAdCallBack(2,"drawad onVideoPlayEnd");
                        }

                        @Override
                        public void onClickRetry() {
                            if (loadDrawListener != null) {
                                loadDrawListener.onClickRetry(holder);
                            }
                            showAdCallBack(2,"drawad onClickRetry");
                        }
                    });
                    // Passes true to setCanInterruptVideoPlay on each draw ad before rendering it.
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        // showDrawListener is read here, when the event fires. Events that arrive
                        // before showDrawAd assigns it reach only showAdCallBack and
                        // Util.postSomething.
                        @Override
                        public void onAdClicked(View view, int type) {
                            Util.postSomething(activity, "csj", xmposId, codeId, "ClickDrawab");
                            if (showDrawListener != null) {
                                showDrawListener.onDrawClick(holder);
                            }
                            showAdCallBack(2,"drawad onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            Util.postSomething(activity, "csj", xmposId, codeId, "ShowDrawad");
                            if (showDrawListener != null) {
                                showDrawListener.onDrawShow(holder);
                            }
                            showAdCallBack(2,"drawad onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // Render failure goes to the show listener with error code 4. The
                            // callback value passed here is 2.
                            if (showDrawListener != null) {
                                showDrawListener.onDrawError(4, "draw error:" + code + "====" + msg);
                            }
                            showAdCallBack(2,"drawad onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (showDrawListener != null) {
                                showDrawListener.onDrawEnd();
                            }
                            showAdCallBack(-2,"drawad onRenderSuccess");
                        }
                    });
                    // Rendering starts during the load, so onRenderSuccess or onRenderFail may
                    // fire before any showDrawAd call.
                    ad.render();
                }
                // Set only after every ad has its listeners and render call. It replaces any ads
                // from an earlier load that were never shown.
                mDrawAdList = ads;
                if (loadDrawListener != null) {
                    loadDrawListener.onDrawLoaded();
                }
                // This is the only draw path that hands the holder to showAdCallBack.
                showAdCallBack(0,"drawad loaded",holder);
            }
        });
    }


    /**
     * Takes ads in load order. For example, after a load that returned three ads, three calls each
     * add one view, and a fourth call reports "no ad now" with code 3.
     */
    @Override
    public void showDrawAd(Activity activity, ViewGroup adLayout, XMDrawNative.ShowDrawListener listener) {
        super.showDrawAd(activity, adLayout, listener);
        // Stored before the emptiness check, so even a call that finds no ad replaces the listener
        // that receives later draw interaction events.
        showDrawListener = listener;
        if (mDrawAdList != null && !mDrawAdList.isEmpty()) {
            // adLayout is not cleared first, so repeated calls add each new view after the ones
            // already in it.
            View drawView = mDrawAdList.get(0).getExpressAdView();
            adLayout.addView(drawView);
            // Removing index 0 after adding its view makes the next call use the next ad in the
            // list.
            mDrawAdList.remove(0);
        }else{
            if (listener != null) {
                listener.onDrawError(3, "no ad now");
            }
            showAdCallBack(1,"drawad noad");
        }
    }


    /**
     * Loads one full-screen video ad into mttFullVideoAd and connects its interaction callbacks to
     * showFullListener. Loaded and cached are reported as separate listener events.
     */
    @Override
    public void loadFullScreenAd(final String codeId, boolean isLandscape, final Activity activity, final XMFullScreenNative.LoadFullScreenListener loadFullScreenListener) {
        super.loadFullScreenAd(codeId, isLandscape, activity, loadFullScreenListener);
        // The position id reported with every full-screen event comes from the FULL_XMPOSID key,
        // captured at load time.
        final String xmposid = SpHelper.getInstance(activity).getString("FULL_XMPOSID","");
        // Cleared before the request, so a show call made while this load is pending reports "no
        // ad now" instead of replaying the previous ad.
        mttFullVideoAd = null;
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(isLandscape?2:1)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the listener gets error code 4 with the message first and the code
                // second, for example "fullad error:timeout,20001".
                Util.postSomething(activity, "csj", xmposid, codeId, "ErrorFullsreen");
                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenError(4, "fullad error:" + message + "," + code);
                }
                showAdCallBack(1,"fullad error:"+message+","+code);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored and its interaction listener attached before onFullScreenLoaded
                // fires below.
                Util.postSomething(activity, "csj", xmposid, codeId, "RequstFullscreen");
                XMAdHolder holder = new XMAdHolder();
                holder.setAdMode("csj");
                holder.setAdObj(ad);
                mttFullVideoAd = ad;
                // These callbacks read showFullListener when they fire, not when this listener is
                // attached, so a show listener passed later still receives the events.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Util.postSomething(activity, "csj", xmposid, codeId, "ShowFullscreen");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenShow(holder);
                        }
                        showAdCallBack(2,"fullad onVideoPlayStart");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Util.postSomething(activity, "csj", xmposid, codeId, "ClickFullscreen");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenClick(holder);
                        }
                        showAdCallBack(2,"fullad onAdClicked");
                    }

                    @Override
                    public void onAdClose() {
                        Util.postSomething(activity, "csj", xmposid, codeId, "CloseFullscreen");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenDismiss(holder);
                        }
                        showAdCallBack(2,"fullad onPageDismiss");
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is reported to the show listener without the holder. Show,
                        // click, close and skip all pass it.
                        Util.postSomething(activity, "csj", xmposid, codeId, "FullsreenEnd");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenEnd();
                        }
                        showAdCallBack(2,"fullad onVideoPlayEnd");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Util.postSomething(activity, "csj", xmposid, codeId, "FullsreenSkip");
                        if (showFullListener != null) {
                            showFullListener.onFullScreenSkip(holder);
                        }
                        showAdCallBack(2,"fullad onSkippedVideo");
                    }
                });
                // Fires after the ad is stored and its interaction listener is set, but before
                // onFullScreenVideoCached, so a show started from this callback plays an ad that
                // may not be cached yet.
                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenLoaded();
                }
            }

            // The 0 load-success value goes to showAdCallBack only here, after caching, not in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                if (loadFullScreenListener != null) {
                    loadFullScreenListener.onFullScreenVideoCached();
                }
                showAdCallBack(0,"fullad loaded");
            }
        });
    }

    /**
     * Plays the last loaded full-screen ad once. The field is cleared afterwards, so a repeated
     * call reports "no ad now".
     */
    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {
        super.showFullScreenAd(activity, listener);
        // Stored before the null check, so even a call with no ad replaces the listener that later
        // interaction events will reach.
        showFullListener = listener;

        if(mttFullVideoAd == null) {
            if (listener != null) {
                listener.onFullScreenError(3, "no ad now");
            }
            showAdCallBack(-1,"fullad no ad");
        }else {
            mttFullVideoAd.showFullScreenVideoAd(activity);
            // Cleared right after the show starts, so the ad can be played once only. The holder
            // captured at load time still refers to it.
            mttFullVideoAd = null;
        }
    }

    /**
     * Sends no request. The listener gets code 0 with "not support", and showAdCallBack gets -1.
     */
    @Override
    public void loadFeedNativeAd(String codeId, Activity activity, int count, XMFeedInfoNative.LoadFeedListener loadFeedListener) {
        super.loadFeedNativeAd(codeId, activity, count, loadFeedListener);
        if(loadFeedListener != null){
            loadFeedListener.onFeedError(0,"not support");
        }
        showAdCallBack(-1,"not support");
    }

    /**
     * Same behaviour as loadFeedNativeAd. imagCount and count are only passed to the superclass.
     */
    @Override
    public void loadFeedInfoAd(String codeId, Activity activity, int count, int imagCount, XMFeedInfoNative.LoadFeedListener loadFeedListener) {
        super.loadFeedInfoAd(codeId, activity, count, imagCount, loadFeedListener);
        if(loadFeedListener != null){
            loadFeedListener.onFeedError(0,"not support");
        }
        showAdCallBack(-1,"not support");
    }

    /**
     * Loads one reward video ad into mttRewardVideoAd. It reports loaded and cached separately,
     * and leaves listener binding to showRewardAd.
     */
    @Override
    public void loadRewardAd(boolean isFullScreen, final String codeId, String TransParam, final Activity activity, final XMRewardNative.LoadRewardListener loadRewardListener) {
        // This lookup happens before the init check, so it runs even when the method returns
        // early.
        final String xmposId = SpHelper.getInstance(activity).getString("REWARD_XMPOSID","");
        // When the SDK object is missing, the superclass is not called and loadRewardListener gets
        // no callback. Only showAdCallBack learns of it.
        if(mTTAdNative == null){
            showAdCallBack(-1,"not init");
            return;
        }
        super.loadRewardAd(isFullScreen, codeId, TransParam, activity, loadRewardListener);
        // The name is built from the current time, for example "ad_1700" at millisecond 1700. The
        // same string becomes both the reward name and the media extra, and TransParam is sent as
        // the user id.
        String name = "ad_"+System.currentTimeMillis();
        // Orientation 2 is asked for when isFullScreen is true, and 1 otherwise. The reward amount
        // is fixed at 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(name)
                .setRewardAmount(1)
                .setUserID(TransParam)
                .setMediaExtra(name)
                .setOrientation(isFullScreen?2:1)
                .build();

        // Cleared before the request, so until the new ad arrives showRewardAd reports "no ad now"
        // instead of showing the older one.
        mttRewardVideoAd = null;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // A load failure is reported with the same event name used later for playback
                // errors.
                Util.postSomething(activity, "csj", xmposId, codeId, "NativeVideoPlayError");
                if (loadRewardListener != null) {
                    loadRewardListener.onRewardError(4, "loaderror:" + message + "," + code);
                }
                showAdCallBack(1,"loaderror:"+message+","+code);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Util.postSomething(activity, "csj", xmposId, codeId, "RequestVedio");
                // Stored before the listener is told, so a showRewardAd call made from
                // onRewardLoaded finds the ad.
                mttRewardVideoAd = ad;
                if (loadRewardListener != null) {
                    loadRewardListener.onRewardLoaded();
                }
                showAdCallBack(0,"onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                if (loadRewardListener != null) {
                    loadRewardListener.onRewardVideoCached();
                }
                // Caching uses 2, while the load itself is reported with 0.
                showAdCallBack(2,"onRewardVideoCached");
            }
        });
    }

    /**
     * Attaches interaction callbacks to the loaded reward ad, starts it on activity, and clears
     * the field. Without a loaded ad it reports "no ad now" with code 3.
     */
    @Override
    public void showRewardAd(final Activity activity, final XMRewardNative.ShowRewardListener listener) {
        super.showRewardAd(activity, listener);
        final String xmposId = SpHelper.getInstance(activity).getString("REWARD_XMPOSID","");
        // Play events are reported with the REWARD_POSID value, not the code id that the load
        // used.
        final String posId = SpHelper.getInstance(activity).getString("REWARD_POSID","");

        // Built before the null check and before the field is cleared, so the holder keeps the ad
        // object for all later callbacks of this show.
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("csj");
        holder.setAdObj(mttRewardVideoAd);
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    // One show produces two reports, one for a video show and one for a native
                    // show.
                    Util.postSomething(activity, "csj", xmposId, posId, "ShowVedio");
                    Util.postSomething(activity, "csj", xmposId, posId, "ShowNative");
                    if(listener != null) {
                        listener.onRewardShow(holder);
                    }
                    showAdCallBack(2,"onVideoPlayStart");
                }

                @Override
                public void onAdVideoBarClick() {
                    Util.postSomething(activity, "csj", xmposId, posId, "ClickNative");
                    if(listener != null) {
                        listener.onRewardClick(holder);
                    }
                    showAdCallBack(2,"onAdClicked");
                }

                @Override
                public void onAdClose() {
                    if(listener != null) {
                        listener.onRewardDismiss(holder);
                    }
                    showAdCallBack(2,"onAdClose");
                }

                @Override
                public void onVideoComplete() {
                    Util.postSomething(activity, "csj", xmposId, posId, "NativeVideoPlayComplete");
                    if(listener != null) {
                        listener.onRewardEnd();
                    }
                    showAdCallBack(2,"onVideoPlayEnd");
                }

                @Override
                public void onVideoError() {

                    Util.postSomething(activity, "csj", xmposId, posId, "NativeVideoPlayError");
                    if(listener != null) {
                        listener.onRewardError(4,"reward error");
                    }
                    showAdCallBack(1,"onVideoPlayError:");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // A verified reward reaches the listener as onRewardVerify with 0. A failed
                    // check reaches it as error code 4, with amount, name, code and message joined
                    // by commas.
                    if(rewardVerify){
                        if(listener != null) {
                            listener.onRewardVerify(holder);
                        }
                        showAdCallBack(0,"onRewardVerify");
                    }else{
                        if(listener != null) {
                            listener.onRewardError(4,"onRewardVerify faild:"+rewardAmount+","+rewardName+","+errorCode+","+errorMsg);
                        }
                        showAdCallBack(1,"onRewardVerify faild:"+rewardAmount+","+rewardName+","+errorCode+","+errorMsg);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if(listener != null) {
                        listener.onSkippedVideo();
                    }
                    showAdCallBack(2,"onSkippedVideo");
                }
            });
            // The listener is attached before playback starts, so the first onAdShow is caught.
            mttRewardVideoAd.showRewardVideoAd(activity);
            mttRewardVideoAd = null;
        }else{
            if(listener != null) {
                listener.onRewardError(3,"no ad now");
            }
            showAdCallBack(1,"no ad now");
        }
    }

    @Override
    public void loadSplashAd(String codeId, Activity activity, ViewGroup container, final XMSplashNative.LoadSplashListener loadSplashListener) {
        // Read before the init check, like the reward position id.
        final String xmposId = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID","");
        // When the SDK object is missing, this logs and returns before the superclass call, and
        // the listener gets no callback.
        if(mTTAdNative == null){
            showAdCallBack(-1,"not init");
            Log.e(TAG,"not init");
            return;
        }

        super.loadSplashAd(codeId, activity,container, loadSplashListener);

        // Only the code id, deep-link support and a 1080 by 1920 image size are set here. The load
        // timeout is the last argument of the request below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Passes 3000 as the timeout argument. If it is reached, onTimeout reports it as error
        // code 4.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Util.postSomething(activity, "csj", xmposId, codeId, "ErrorSplash");
                if (loadSplashListener != null) {
                    loadSplashListener.onSplashError(4, "splash error:" + code + ":" + message);
                }
                showAdCallBack(1,"splash error:"+code+":"+message);
            }

            @Override
            public void onTimeout() {
                Util.postSomething(activity, "csj", xmposId, codeId, "ErrorSplash");
                if (loadSplashListener != null) {
                    loadSplashListener.onSplashError(4, "splash error:time out");
                }
                showAdCallBack(1,"splash timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Reported as a request even when the ad object is null.
                Util.postSomething(activity, "csj", xmposId, codeId, "RequestSplash");
                if (ad == null) {
                    if (loadSplashListener != null) {
                        loadSplashListener.onSplashError(3, "no ad now");
                    }
                    showAdCallBack(1,"splash ad=null");
                    return;
                }
                //获取SplashView
                final View splashView = ad.getSplashView();
                // mSplashAd is set only on this branch, so when the view is null a later
                // showSplash finds no ad and reports "splash is null".
                if(splashView != null){
                    // Wraps the SDK ad so the holder gives showAdCallBack the wrapper instead of
                    // the raw ad.
                    XMCsjSplashAd addd = new XMCsjSplashAd();
                    addd.setAd(ad);
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode(modeName);
                    holder.setAdObj(addd);
                    mSplashAd = ad;
                    if (loadSplashListener != null) {
                        loadSplashListener.onSplashLoaded();
                    }
                    showAdCallBack(0,"splash onADLoaded",holder);
                    return;
                }
                // An ad that came back without a view is an error with code 4, not the "no ad now"
                // code 3.
                if (loadSplashListener != null) {
                    loadSplashListener.onSplashError(4, "no ad view");
                }
                showAdCallBack(1,"splash view=null");
            }
        }, 3000);

    }

    /**
     * Plain Activity entry point. It only differs from the FragmentActivity overload in which
     * superclass method runs first.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        showSplash(activity, container, listener);
    }

    /**
     * Java picks this overload for FragmentActivity arguments. Both overloads reach showSplash.
     */
    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup container, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, container, listener);
        showSplash(activity, container, listener);
    }


    /**
     * Shows the stored splash ad: it attaches interaction callbacks and adds the splash view to
     * container. Reports use the SPLASH_POSID and SPLASH_XMPOSID values.
     */
    private void showSplash(final Activity activity, ViewGroup container, final XMSplashNative.ShowSplashListener listener) {
        final String posId = SpHelper.getInstance(activity).getString("SPLASH_POSID","");
        final String xmposId = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID","");
        // No listener is told when nothing was loaded. Only the callback and the log record it.
        if (mSplashAd == null) {
            showAdCallBack(-1,"splash is null");
            Log.e(TAG,"init error");
            return;
        }
        // The view is fetched again here, not kept from the load.
        View splashView = mSplashAd.getSplashView();
        XMCsjSplashAd addd = new XMCsjSplashAd();
        addd.setAd(mSplashAd);
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode(modeName);
        holder.setAdObj(addd);
        // Each call attaches a new listener that replaces the previous one. mSplashAd is not
        // cleared, so a second call shows the same ad again.
        mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Util.postSomething(activity, "csj", xmposId, posId, "ClickSplash");
                if (listener != null) {
                    listener.onSplashClick(holder);
                }
                showAdCallBack(2,"splash onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Util.postSomething(activity, "csj", xmposId, posId, "ShowSplash");
                if (listener != null) {
                    listener.onSplashShow(holder);
                }
                showAdCallBack(2,"splash onAdShowStart");
            }

            @Override
            public void onAdSkip() {
                Util.postSomething(activity, "csj", xmposId, posId, "SplashSkip");
                if (listener != null) {
                    // A skip reaches the listener as a tick of 0, not as a separate skip event.
                    listener.onSplashTick(0L);
                }
                showAdCallBack(2,"splash onSkippedAd");
            }

            @Override
            public void onAdTimeOver() {
                Util.postSomething(activity, "csj", xmposId, posId, "ErrorSplash");
                if (listener != null) {
                    // The end of the display time goes to the listener as a timeout error with
                    // code 4, while showAdCallBack gets 2 and "onAdShowEnd".
                    listener.onSplashError(4, "splash error:time out");
                }
                showAdCallBack(2,"splash onAdShowEnd");
            }
        });
        //把SplashView 添加到ViewGroup中
        if(splashView != null){
            // Existing children of container are not removed before the view is added.
            container.addView(splashView);
            return;
        }
        if (listener != null) {
            listener.onSplashError(4, "splash view error");
        }
        showAdCallBack(-1,"splash view=null");
    }

    /**
     * Loads one banner express ad and binds it to container. The view is added only when
     * onRenderSuccess fires in bindAdListener.
     */
    @Override
    public void showBannerView(Activity activity, ViewGroup container, final String codeId, final XMBannerNative.ShowBannerListener listener) {
        final String xmposID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID","");
        if(mTTAdNative == null){
            showAdCallBack(-1,"not init");
            return;
        }

        super.showBannerView(activity, container, codeId, listener);

        // Requests one ad with both express and image sizes set to 600 by 60.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 60)
                .setImageAcceptedSize(600, 60)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Util.postSomething(activity, "csj", xmposID, codeId, "BannerError");
                // Any banner already in container is removed when the load fails.
                container.removeAllViews();
                if (listener != null) {
                    listener.onBannerError(4, "banner error=" + code + ":" + message);
                }
                showAdCallBack(1,"banner error="+code+":"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Util.postSomething(activity, "csj", xmposID, codeId, "RequestBanner");
                // An empty response gives code 3. container is left as it was in this case.
                if (ads == null || ads.size() == 0) {
                    if (listener != null) {
                        listener.onBannerError(3,"no ad now");
                    }
                    showAdCallBack(1,"ads null");
                    return;
                }
                // Kept so removeBannerView can destroy it. A new load destroys the previous ad
                // before it replaces the reference.
                if (mTTAd != null) mTTAd.destroy();
                mTTAd = ads.get(0);
                // Listeners are bound before render() so its success or failure callback is
                // caught.
                bindAdListener(mTTAd, container, activity, listener);
                mTTAd.render();
                // onBannerLoadered fires here after render() is called, and again from
                // onRenderSuccess once the view is added.
                if (listener != null) {
                    listener.onBannerLoadered();
                }
                showAdCallBack(2,"banner onADReceive");
            }
        });
    }

    //动态渲染需要设置模板的渲染成功回调
    private void bindAdListener(final TTNativeExpressAd ad, final ViewGroup container, final Activity activity, final XMBannerNative.ShowBannerListener listener) {
        // Connects click, show and render callbacks for one banner ad, then sets up its dislike
        // handling. The holder object is the ad's filter-word list, not the ad.
        final String posId = SpHelper.getInstance(activity).getString("BANNER_POSID","");
        final String xmposID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID","");
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("csj");
        holder.setAdObj(ad.getFilterWords());
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Util.postSomething(activity, "csj", xmposID, posId, "ClickBanner");
                if(listener != null){
                    listener.onBannerClicked(holder);
                }
                showAdCallBack(2,"banner onADClicked");
            }

            @Override
            public void onAdShow(View view, int i) {
                Util.postSomething(activity, "csj", xmposID, posId, "ShowBanner");
                if(listener != null){
                    listener.onBannerShow(holder);
                }
                showAdCallBack(2,"banner onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Util.postSomething(activity, "csj", xmposID, posId, "ErrorBanner");
                if (listener != null) {
                    listener.onBannerError(4, "banner error=" + code + ":" + msg);
                }
                showAdCallBack(1,"banner error="+code+":"+msg);
            }

            // The rendered view replaces everything in container, so repeated loads into the same
            // container leave only the newest banner.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Util.postSomething(activity, "csj", xmposID, posId, "BannerEnd");
                //渲染成功展示
                container.removeAllViews();
                container.addView(view);
                if (listener != null) {
                    listener.onBannerLoadered();
                }
                showAdCallBack(2,"banner onRenderSuccess");
            }
        });
        //dislike设置
        bindDislike(ad, false, activity, container, listener);
        ad.getInteractionType();
    }

    /**
     * Empties container and destroys the current banner ad. The mTTAd reference itself stays set.
     */
    @Override
    public void removeBannerView(ViewGroup container) {
        container.removeAllViews();
        if( mTTAd != null){
            mTTAd.destroy();
        }
    }

    /**
     * No content view is built here. The listener gets code 0 "not support", and the fragment
     * returned is whatever the superclass returns.
     */
    @Override
    public Fragment showContentView(Activity activity, String codeId, XMContentNative.ShowContentListener listener) {
        if(listener != null){
            listener.onLoadError(0,"not support");
        }
        showAdCallBack(-1,"not support");
        return super.showContentView(activity, codeId, listener);
    }

    /**
     * Routes dislike choices to a banner close. The only caller in this file passes false, so the
     * default SDK dislike callback is the branch used.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final Activity activity, final ViewGroup container, final XMBannerNative.ShowBannerListener listener) {
        final String posId = SpHelper.getInstance(activity).getString("BANNER_POSID","");
        final String xmposID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID","");
        final XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("csj");
        holder.setAdObj(ad.getFilterWords());
        if (customStyle) {
            //使用自定义样式
            final List<FilterWord> words = ad.getFilterWords();
            // With no filter words, the custom branch returns without any dislike handling,
            // including the default callback.
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    Util.postSomething(activity, "csj", xmposID, posId, "CloseBanner");
                    // Choosing a dislike reason removes the banner view and reports onBannerClose
                    // with the holder.
                    container.removeAllViews();
                    if (listener != null) {
                        listener.onBannerClose(holder);
                    }
                    showAdCallBack(2,"banner onItemClick");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Util.postSomething(activity, "csj", xmposID, posId, "CloseBanner");
                // Same close handling as the custom dialog: container is emptied and onBannerClose
                // is reported.
                container.removeAllViews();
                if (listener != null) {
                    listener.onBannerClose(holder);
                }
                showAdCallBack(2,"banner onSelected");
            }

            @Override
            public void onCancel() {
                // A cancel leaves the banner in container, so it is not reported as a close.
                showAdCallBack(2,"banner onCancel");
            }

            @Override
            public void onRefuse() {

                // A refusal goes to the listener as error code 4, while showAdCallBack gets 2.
                Util.postSomething(activity, "csj", xmposID, posId, "ErrorBanner");
                if (listener != null) {
                    listener.onBannerError(4, "banner onRefuse");
                }
                showAdCallBack(2,"banner onRefuse");
            }
        });
    }

    /**
     * After this, loadRewardAd, loadSplashAd and showBannerView report "not init" until
     * initActivity runs again. The stored reward, full-screen, splash and banner ads are left in
     * place.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        mTTAdNative = null;
        // The draw queue is emptied and dropped, so a later showDrawAd reports "no ad now".
        if(mDrawAdList != null) {
            mDrawAdList.clear();
            mDrawAdList = null;
        }
    }
}
