/*
 * Connects one third-party ad SDK to the AdModel contract for splash, reward video, full-screen
 * interstitial and banner ads, while feed, draw and content requests report "not support". Each
 * load method stores the caller's load listener in a field, builds a new SDK object held in a
 * field, registers an anonymous SDK listener and starts the request. The show methods store the
 * show listener and display that cached object. SDK callbacks read the listener and ad fields when
 * they fire, so a show listener set after the load still gets the events. Every callback also
 * reports to showAdCallBack with a numeric code and message, and many pass an event name to
 * Util.postSomething.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMGdtSplashAd;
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

import java.util.Map;

public class GDTAdModel extends AdModel {

    /**
     * Current interstitial. Each loadFullScreenAd closes and destroys it before replacing it, and
     * showFullScreenAd displays whatever object it holds at the time.
     */
    public UnifiedInterstitialAD iad;
    /**
     * Current banner. showBannerView replaces it after destroying the old one, and
     * removeBannerView destroys it and sets it to null.
     */
    public UnifiedBannerView bannerView;
    /**
     * Current reward video. loadRewardAd replaces it, and both the SDK callbacks and showRewardAd
     * read it to decide whether an ad exists and has already been shown.
     */
    public RewardVideoAD rewardVideoAD;
    /**
     * Set by fetchSplashAD and cleared when a load starts and after a dismiss. While it is null,
     * showSplash reports code -1 instead of showing.
     */
    public SplashAD splashAD;


    /**
     * Wall-clock milliseconds of the latest splash fetch. It is written only in fetchSplashAD.
     */
    public long fetchSplashADTime = 0;

    /**
     * The splash listeners are kept apart: loadSplashAd fills the load side and showSplashAd fills
     * the show side, and the splash callbacks pick whichever one matches the event.
     */
    public XMSplashNative.LoadSplashListener loadlistener = null;
    public XMSplashNative.ShowSplashListener showlistener = null;

    /**
     * Filled by showFullScreenAd, so interstitial display events go to the listener of the latest
     * show call.
     */
    public XMFullScreenNative.ShowFullScreenListener showFullListener = null;

    /**
     * The load listener gets load results and the show listener gets playback events. onError
     * picks between them by whether the ad has already been shown.
     */
    public XMRewardNative.LoadRewardListener loadRewardListener = null;
    public XMRewardNative.ShowRewardListener showRewardListener = null;

    public GDTAdModel() {
        super();
        // The splash callbacks put this value into their holders. The other ad types pass the
        // literal "gdt", which is the same value.
        modeName = "gdt";
    }

    @Override
    public void initActivity(Activity context) {
        super.initActivity(context);
    }

    @Override
    public void initApplication(Context context, String xmAppId, String appId) {
        // Runs the base setup first, then starts the SDK singleton with the platform appId.
        // xmAppId only goes to the base class.
        super.initApplication(context, xmAppId, appId);

        GDTADManager  gdtadManager =  GDTADManager.getInstance();
        gdtadManager.initWith(context, appId);
    }



    @Override
    public void loadSplashAd(final String posId, final Activity activity, final ViewGroup container , final XMSplashNative.LoadSplashListener listener) {

        super.loadSplashAd( posId,  activity,  container ,  listener);

        // The xm position id is read from preferences, with "" as the default when the key is
        // missing, and goes as it is into every splash event post.
        String xmPosId =  SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");

        loadlistener = listener;
        // Cleared before the fetch. The callbacks below read splashAD when they fire, so they
        // always wrap the object current at that moment.
        splashAD = null;
        // The container is null and the fetch delay is 0. The ad is only fetched here, and it
        // appears later when showSplashAd passes a real container.
        fetchSplashAD(activity, null, appID,  posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // The show listener receives a holder that wraps the ad before the field is
                // nulled. After that, showSplashAd reports -1 until the next load.
                Util.postSomething(activity,  "gdt", xmPosId, posId, "CloseSplash");
                if(showlistener != null) {
                    XMGdtSplashAd ad = new XMGdtSplashAd();
                    ad.setAd(splashAD);
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode(modeName);
                    xmholder.setAdObj(ad);
                    showlistener.onSplashDismiss(xmholder);
                }
                splashAD = null;
                showAdCallBack( 2, "splash onAdShowEnd");
            }

            @Override
            public void onADPresent() {
                // Both onADPresent and onADExposure call onSplashShow, so one splash can reach the
                // show listener twice.
                if(showlistener != null) {
                    XMGdtSplashAd ad = new XMGdtSplashAd();
                    ad.setAd(splashAD);
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode(modeName);
                    xmholder.setAdObj(ad);
                    showlistener.onSplashShow(xmholder);
                }
                showAdCallBack( 2, "splash onAdShowStart");
            }

            @Override
            public void onADClicked() {
                Util.postSomething(activity,  "gdt", xmPosId, posId, "ClickSplash");
                if(showlistener != null) {
                    XMGdtSplashAd ad = new XMGdtSplashAd();
                    ad.setAd(splashAD);
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode(modeName);
                    xmholder.setAdObj(ad);
                    showlistener.onSplashClick(xmholder);
                }
                showAdCallBack( 2, "splash onAdClicked");
            }
            @Override
            public void onADTick(long l) {
                // The tick value goes to the show listener unchanged, and each tick reports code
                // -2.
                if(showlistener != null) {
                    showlistener.onSplashTick(l);
                }
                showAdCallBack( -2, "splash tick");
            }

            @Override
            public void onADExposure() {
                Util.postSomething(activity,  "gdt", xmPosId, posId, "ShowSplash");
                XMGdtSplashAd ad = new XMGdtSplashAd();
                ad.setAd(splashAD);
                XMAdHolder xmholder = new XMAdHolder();
                xmholder.setAdMode(modeName);
                xmholder.setAdObj(ad);
                if(showlistener != null) {
                    showlistener.onSplashShow(xmholder);
                }
                showAdCallBack( 2, "splash onADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // expireTimestamp is not used. The load listener gets no arguments, and the holder
                // wrapping the ad goes only to showAdCallBack with code 0.
                Util.postSomething(activity,  "gdt", xmPosId, posId, "RequestSplash");
                XMGdtSplashAd ad = new XMGdtSplashAd();
                ad.setAd(splashAD);
                XMAdHolder xmholder = new XMAdHolder();
                xmholder.setAdMode(modeName);
                xmholder.setAdObj(ad);
                if(loadlistener != null) {
                    loadlistener.onSplashLoaded();
                }
                showAdCallBack( 0, "splash onADLoaded", xmholder);
            }

            @Override
            public void onNoAD(AdError adError) {
                if(loadlistener != null) {
                    // No-fill reaches the load listener as code 3. showAdCallBack gets code 1 with
                    // the SDK error code and message.
                    loadlistener.onSplashError( 3, "no ad now:" + adError.getErrorMsg());
                }
                showAdCallBack( 1, "splash error:" + adError.getErrorCode() + ":" + adError.getErrorMsg());
            }
        }, 0);
    }

    private void fetchSplashAD(Activity activity, View container, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The SDK object is built with the activity, position id, listener and delay, and
        // fetchAdOnly requests it without displaying anything.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAdOnly();
    }

    @Override
    public void showSplashAd(FragmentActivity context, ViewGroup container, XMSplashNative.ShowSplashListener listener) {

        super.showSplashAd( context,  container,  listener);
        // The show listener is stored before showSplash so that the present and exposure callbacks
        // set off by showAd can find it.
        showlistener = listener;
        showSplash(container);
    }

    @Override
    public void showSplashAd(Activity context, ViewGroup container, XMSplashNative.ShowSplashListener listener) {

        super.showSplashAd( context,  container,  listener);
        // Same as the FragmentActivity overload: the listener is stored first, then the ad is
        // shown.
        showlistener = listener;
        showSplash(container);
    }

    private void showSplash(ViewGroup container) {
        // Calling this before a load finishes, or after a dismiss, takes this branch, and the show
        // listener is not notified.
        if (splashAD == null) {
            showAdCallBack( -1, "splash is null");
        } else {
            splashAD.showAd(container);
        }
    }

    @Override
    public void loadFeedInfoAd(String s, Activity activity, int i, int i1, XMFeedInfoNative.LoadFeedListener loadFeedListener) {

        super.loadFeedInfoAd( s, activity, i, i1, loadFeedListener);

        // Feed ads are not provided. The listener gets code 0 and showAdCallBack gets -1.
        if(loadFeedListener != null) {
            loadFeedListener.onFeedError(0, "not support");
        }
        showAdCallBack( -1, "not support");
    }

    @Override
    public void loadFeedNativeAd(String s, Activity activity, int i, XMFeedInfoNative.LoadFeedListener loadFeedListener) {

        super.loadFeedNativeAd( s, activity, i, loadFeedListener);
        // Same result as loadFeedInfoAd, but showAdCallBack is called before the listener.
        showAdCallBack( -1, "not support");
        if(loadFeedListener != null) {
            loadFeedListener.onFeedError(0, "not support");
        }
    }

    @Override
    public void loadRewardAd(boolean dialog, String posId, String xmPosId, final Activity activity, XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd( dialog, posId,  xmPosId,  activity,  listener);

        // The reward xm position id comes from preferences, defaulting to "", and is passed as it
        // is into every reward event post.
        String posidvedio =  SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        loadRewardListener = listener;
        rewardVideoAD = null;
        // The anonymous listener refers to the rewardVideoAD field rather than this constructor's
        // result, so it sees whatever a later load assigns.
        rewardVideoAD = new RewardVideoAD(activity, posId, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                Util.postSomething(activity,  "gdt", posidvedio, posId, "RequestVedio");

                // A load counts as successful only when the field is set. Otherwise it is reported
                // as no fill: code 3 to the listener and 1 to showAdCallBack.
                if (rewardVideoAD != null) {
                    if(loadRewardListener != null) {
                        loadRewardListener.onRewardLoaded();
                    }
                    showAdCallBack( 0, "onRewardVideoAdLoad");
                } else {
                    if(loadRewardListener != null) {
                        loadRewardListener.onRewardError( 3, "no ad now");
                    }
                    showAdCallBack( 1, "no ad now");
                }
            }

            @Override
            public void onVideoCached() {
                if(loadRewardListener != null) {
                    loadRewardListener.onRewardVideoCached();
                }
                showAdCallBack( 2, "onRewardVideoCached");
            }

            @Override
            public void onADShow() {
                // Two events are posted for one show. The holder handed to the listener carries
                // only the mode and no ad object.
                Util.postSomething(activity,  "gdt", posidvedio, posId, "ShowVedio");
                Util.postSomething(activity,  "gdt", posidvedio, posId, "ShowNative");
                if(showRewardListener != null) {
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode("gdt");
                    showRewardListener.onRewardShow(xmholder);
                }
                showAdCallBack( 2, "onVideoPlayStart");
            }


            @Override
            public void onADExpose() {
                if(showRewardListener != null) {
                    showRewardListener.onRewardStart();
                }
                showAdCallBack( 2, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map from the SDK is ignored. Verification reaches the show listener
                // as a mode-only holder and reports code 0.
                if(showRewardListener != null) {
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode("gdt");
                    showRewardListener.onRewardVerify(xmholder);
                }
                showAdCallBack( 0, "onRewardVerify");
            }

            @Override
            public void onADClick() {
                Util.postSomething(activity,  "gdt", posidvedio, posId, "ClickNative");
                if(showRewardListener != null) {
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode("gdt");
                    showRewardListener.onRewardClick(xmholder);
                }
                showAdCallBack( 2, "onAdClicked");
            }

            @Override
            public void onVideoComplete() {
                Util.postSomething(activity,  "gdt", posidvedio, posId, "NativeVideoPlayComplete");
                if(showRewardListener != null) {
                    showRewardListener.onRewardEnd();
                }
                showAdCallBack( 2, "onVideoPlayEnd");

            }

            @Override
            public void onADClose() {
                if(showRewardListener != null) {
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode("gdt");
                    showRewardListener.onRewardDismiss(xmholder);
                }
                showAdCallBack( 2, "onAdClose");
            }

            @Override
            public void onError(AdError adError) {
                Util.postSomething(activity,  "gdt", posidvedio, posId, "NativeVideoPlayError");
                // The show listener gets the error once the ad has been shown, otherwise the load
                // listener does, both with code 4. For example, message "timeout" with code 5004
                // gives "loaderror:timeout,5004".
                if(showRewardListener != null && rewardVideoAD != null && rewardVideoAD.hasShown()) {
                    showRewardListener.onRewardError(4,"loaderror:" + adError.getErrorMsg() + "," + adError.getErrorCode());
                } else if (loadRewardListener != null) {
                    loadRewardListener.onRewardError(4, "loaderror:" + adError.getErrorMsg() + "," + adError.getErrorCode());
                }
                showAdCallBack( 1, "loaderror:" + adError.getErrorMsg() + "," + adError.getErrorCode());
            }
        });
            // The request starts only after the listener is registered, and its results come back
            // through the callbacks above.
            rewardVideoAD.loadAD();
    }


    @Override
    public void showRewardAd(Activity context, XMRewardNative.ShowRewardListener listener) {
        super.showRewardAd( context,  listener);

        // The listener is stored before any branch, so playback callbacks of the loaded ad go to
        // it even when this call itself reports an error.
        showRewardListener = listener;
        if(rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                long delta = XMADConfig.GDT_REWARDVIDEO_EXPIRETIMEDETLA;
                // The ad is shown only while elapsed time is below the expiry minus a safety
                // delta. For example, with an expiry of 50000 and a delta of 1000, it shows up to
                // 48999 and reports expired from 49000 on.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                } else {
                    if (listener != null) {
                        //reward expire
                        listener.onRewardError( 1, "rewared error");
                    }
                    showAdCallBack( 1, "ad expired");
                }
            } else {
                if (listener != null) {
                    //reward video already show
                    XMAdHolder xmholder = new XMAdHolder();
                    xmholder.setAdMode("gdt");
                    // For an ad that was already shown, the listener gets onRewardShow with a
                    // mode-only holder, while showAdCallBack gets code 1.
                    listener.onRewardShow(xmholder);
                }
                showAdCallBack( 1, "already showed");
            }
        }else{
            if (listener != null) {
                //reward error
                listener.onRewardError( 3, "no ad now");
            }
            showAdCallBack( 1, "no ad now");
        }
    }


    @Override
    public void loadFullScreenAd(String mode, boolean vertical, final Activity activity, final XMFullScreenNative.LoadFullScreenListener listener) {
        super.loadFullScreenAd( mode, vertical, activity, listener);

        // The previous interstitial is closed and destroyed before a new one is built, so at most
        // one is held at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }

        // One holder is shared by all callbacks of this interstitial. Its ad object is attached
        // only after construction.
        final XMAdHolder xmholder = new XMAdHolder();
        xmholder.setAdMode("gdt");

        // The mode argument is passed to the SDK as the position id.
        iad = new UnifiedInterstitialAD(activity, mode, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Receiving the ad notifies the load listener but reports code 2. Code 0 comes
                // only once the video is cached.
                if(listener != null) {
                    listener.onFullScreenLoaded();
                }
                showAdCallBack( 2, "fullad onADReceive");
            }

            // The cached video reaches the load listener here, with code 0.
            @Override
            public void onVideoCached() {
                if(listener != null) {
                    listener.onFullScreenVideoCached();
                }
                showAdCallBack( 0, "fullad loaded");
            }

            @Override
            public void onNoAD(AdError adError) {
                if(listener != null) {
                    // The listener gets only code 3, and the SDK error text and code go to
                    // showAdCallBack.
                    listener.onFullScreenError( 3, "no ad now");
                }
                showAdCallBack( 1, "fullad error:" + adError.getErrorMsg() + "," + adError.getErrorCode());
            }

            @Override
            public void onADOpened() {
                if(showFullListener != null) {
                    showFullListener.onFullScreenStart();
                }
                showAdCallBack( 2, "fullad onVideoPlayStart");
            }

            @Override
            public void onADExposure() {
                if(showFullListener != null) {
                    showFullListener.onFullScreenShow(xmholder);
                }
                showAdCallBack( 2, "fullad onADExposure");
            }

            @Override
            public void onADClicked() {
                if(showFullListener != null) {
                    showFullListener.onFullScreenClick(xmholder);
                }
                showAdCallBack( 2, "fullad onAdClicked");
            }

            @Override
            public void onADLeftApplication() {

                // Leaving the app and closing both call onFullScreenDismiss, so one interstitial
                // can reach the listener twice.
                if(showFullListener != null) {
                    showFullListener.onFullScreenDismiss(xmholder);
                }
                showAdCallBack( 2, "fullad onPageDismiss");
            }

            @Override
            public void onADClosed() {

                if(showFullListener != null) {
                    showFullListener.onFullScreenDismiss(xmholder);
                }
                showAdCallBack( 2, "fullad onVideoPlayEnd");
            }
        });

        // Videos start playing muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build();

        iad.setVideoOption(videoOption);
        xmholder.setAdObj(iad);

        // The duration bounds 30 and 60 are set before loadFullScreenAD, so they apply to this
        // request.
        iad.setMinVideoDuration(30);
        iad.setMaxVideoDuration(60);
        iad.loadFullScreenAD();

    }

    @Override
    public void showFullScreenAd(Activity context, XMFullScreenNative.ShowFullScreenListener listener) {
        super.showFullScreenAd( context, listener);

        // The show listener is stored before showing so that the open and exposure callbacks can
        // reach it.
        showFullListener = listener;
        if (iad != null) {
            iad.showFullScreenAD(context);
        } else {
            if(listener != null) {
                listener.onFullScreenError( 3, "no ad now");
            }
            // With no interstitial loaded, the listener gets code 3 and showAdCallBack gets -1.
            showAdCallBack( -1, "fullad no ad");
        }
    }


    @Override
    public void loadDrawAd(String s, Activity activity, int i, XMDrawNative.LoadDrawListener loadDrawListener) {

        super.loadDrawAd( s, activity, i, loadDrawListener);

        // Draw ads are not provided. The listener gets code 0 and showAdCallBack gets -1.
        if(loadDrawListener != null) {
            loadDrawListener.onDrawError(0, "not support");
        }
        showAdCallBack( -1, "not support");
    }

    @Override
    public void showDrawAd(Activity activity, ViewGroup viewGroup, XMDrawNative.ShowDrawListener listener) {

        super.showDrawAd( activity, viewGroup, listener);

        // Showing a draw ad fails the same way as loading one.
        if(listener != null) {
            listener.onDrawError(0, "not support");
        }
        showAdCallBack( -1, "not support");
    }


    @Override
    public void showBannerView(Activity activity, final ViewGroup bannerContainer, final String posId, final XMBannerNative.ShowBannerListener listener) {
        super.showBannerView( activity, bannerContainer, posId, listener);

        // The banner xm position id comes from preferences, defaulting to "", and is passed into
        // every banner event post.
        String posidbanner =  SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");

        // The old banner is detached from this container and destroyed. The field is then
        // overwritten by the new banner.
        if(bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        // The holder carries only the mode, and no ad object is attached to it.
        final XMAdHolder xmholder = new XMAdHolder();
        xmholder.setAdMode("gdt");
        bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                Util.postSomething(activity, "gdt" , posidbanner, posId, "RequestBanner");
                if(listener != null) {
                    listener.onBannerLoadered();
                }
                showAdCallBack(2, "banner onADReceive");
            }

            @Override
            public void onADExposure() {
                Util.postSomething(activity, "gdt" , posidbanner, posId, "ShowBanner");
                if(listener != null) {
                    listener.onBannerShow(xmholder);
                }
                showAdCallBack(2, "banner onAdShow");
            }

            @Override
            public void onADOpenOverlay() {
                // Opening an overlay calls onBannerShow again, after the exposure callback.
                if(listener != null) {
                    listener.onBannerShow(xmholder);
                }
                showAdCallBack(2, "banner onADOpenOverlay");
            }
            @Override
            public void onADClicked() {
                Util.postSomething(activity, "gdt" , posidbanner, posId, "ClickBanner");
                if(listener != null) {
                    listener.onBannerClicked(xmholder);
                }
                showAdCallBack(2, "banner onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app, closing an overlay and closing the banner all post CloseBanner
                // and call onBannerClose. Only onADClosed also removes the view.
                Util.postSomething(activity, "gdt" , posidbanner, posId, "CloseBanner");
                if(listener != null) {
                    listener.onBannerClose(xmholder);
                }
                showAdCallBack(2, "banner onADLeftApplication");
            }

            @Override
            public void onADCloseOverlay(){
                Util.postSomething(activity, "gdt" , posidbanner, posId, "CloseBanner");
                if(listener != null) {
                    listener.onBannerClose(xmholder);
                }
                showAdCallBack(2, "banner onADCloseOverlay");
            }

            @Override
            public void onADClosed() {
                Util.postSomething(activity, "gdt" , posidbanner, posId, "CloseBanner");
                // The container is cleared and the banner destroyed before the listener hears of
                // the close.
                removeBannerView(bannerContainer);
                if(listener != null) {
                    listener.onBannerClose(xmholder);
                }
                showAdCallBack(2, "banner onADClosed");
            }

            @Override
            public void onNoAD(AdError adError) {
                Util.postSomething(activity, "gdt" , posidbanner, posId, "ErrorBanner");
                if(listener != null) {
                    listener.onBannerError( 3, "no ad now");
                }
                showAdCallBack(1, "banner error=" + adError.getErrorCode() + ":" + adError.getErrorMsg());
            }
        });

        // The view is added to the container before loadAD, sized by getUnifiedBannerLayoutParams.
        bannerContainer.addView(bannerView, getUnifiedBannerLayoutParams(activity));

        bannerView.loadAD();
    }

    @Override
    public void removeBannerView(ViewGroup viewGroup) {
        // Every child of the given group is removed, not only the banner. The banner is then
        // destroyed and the field nulled.
        viewGroup.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    //Returns the LayoutParams of the banner container: full screen width, height at a 6.4:1 ratio
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // For example, a screen 1080 pixels wide gives 1080 / 6.4 = 168.75, rounded to a height of
        // 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    @Override
    public Fragment showContentView(Activity context, String posId, XMContentNative.ShowContentListener showContentView) {
        // The error is reported before the base class runs, and the base class result is returned
        // as it is.
        if(showContentView != null) {
            showContentView.onLoadError(0, "not support");
        }
        showAdCallBack( -1, "not support");
        return super.showContentView( context, posId, showContentView);
    }


}
