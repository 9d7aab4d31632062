/*
 * Adapts the JadYunSdk to AdModel for splash, banner and feed ads. initApplication must run first,
 * because it starts the SDK with the app id. Each load method then builds a JadPlacementParams for
 * the placement, makes a fresh XMAdHolder and creates an SDK ad object. That object's JadListener
 * sends each event three ways: a Util.postSomething report tagged with a position id read from
 * SpHelper, the caller's listener, and showAdCallBack. Splash work is split: loadSplashAd starts
 * the request, and showSplashAd stores the listener that the later splash events read. The SDK
 * objects stay in fields so removeBannerView and onDestroy can destroy them.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

/**
 * 京准通广告模块
 */
public class JdAdModel extends AdModel {

    /**
     * Holds the channel name passed to initApplication.
     */
    public String myAppName;
    /**
     * Each of these three fields holds the SDK object from the latest load of its kind, so
     * onDestroy can release it. Only showBannerView destroys the previous object before replacing
     * it.
     */
    public JadBanner mJadBanner;
    public JadFeed mJadFeed;
    public JadSplash mJadSplash;
    /**
     * Set only by showSplashAd and read when each splash event fires. Exposure, click, dismiss or
     * render-failure events that arrive before showSplashAd still reach postSomething and
     * showAdCallBack, but no listener.
     */
    public XMSplashNative.ShowSplashListener showSplashListener;

    /**
     * activity生命周期
     *
     * @param activity act
     */
    @Override
    public void initActivity(final Activity activity) {
        // Adds nothing beyond the superclass.
        super.initActivity(activity);

    }

    /**
     * Application中初始化
     *
     * @param context 上下文
     * @param appname 自定义渠道名称
     * @param appid   媒体ID
     */
    @Override
    public void initApplication(final Context context, final String appname, final String appid) {
        super.initApplication(context, appname, appid);

        // Stored before the SDK is started, so the name is kept even if SDK setup throws.
        myAppName = appname;
        // The config carries the app id and turns SDK logging off.
        JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                .setAppId(appid)
                .setEnableLog(false)
                .build();

        // The cast requires the context to be the Application object itself. Passing an Activity
        // context throws ClassCastException.
        JadYunSdk.init((Application) context, config);


    }


    /**
     * splash开屏广告加载
     *
     * @param posID                 广告位ID
     * @param activity              广告页面的活动
     * @param listener       LoadSplashListener：splash广告回调接口
     */
    @Override
    public void loadSplashAd(final String posID, final Activity activity, final ViewGroup bannerContainer, final XMSplashNative.LoadSplashListener listener) {
        super.loadSplashAd(posID, activity, bannerContainer, listener);

        // The reporting id is read once per load under "SPLASH_XMPOSID" and captured by every
        // callback below, so it labels every report for this request.
        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");
        //设置开屏广告参数
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(posID)
                .setSize(1080, 1920)
                .setSupportDeepLink(true)
                .setTolerateTime(3.5f)
                .build();

        // A new holder is made for each load and is passed to the show listener on exposure, click
        // and dismiss. It is tagged with the inherited modeName, while the banner path tags its
        // holder with the literal "jd".
        final XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode(modeName);
        //加载开屏广告
        mJadSplash = new JadSplash(activity, params, new JadListener() {
            // Exposure is the event that tells the show listener the splash is on screen.
            @Override
            public void onAdExposure() {
                //广告展现回调
                Util.postSomething(activity, "jd", xmPosID, posID, "ShowSplash");
                if (showSplashListener != null) {
                    showSplashListener.onSplashShow(adHolder);
                }
                showAdCallBack(2, "splash onAdShowStart");
            }

            @Override
            public void onAdClicked() {
                //广告点击回调
                Util.postSomething(activity, "jd", xmPosID, posID, "ClickSplash");
                if (showSplashListener != null) {
                    showSplashListener.onSplashClick(adHolder);
                }
                showAdCallBack(2, "splash onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                //广告关闭回调
                Util.postSomething(activity, "jd", xmPosID, posID, "CloseSplash");

                if (showSplashListener != null) {
                    showSplashListener.onSplashDismiss(adHolder);
                }
                showAdCallBack(2, "splash onSkippedAd");
            }

            // Load success is the only splash event sent to the LoadSplashListener as a success,
            // and the only one that hands the holder to showAdCallBack with code 0.
            @Override
            public void onAdLoadSuccess() {
                //广告加载成功回调
                Util.postSomething(activity, "jd", xmPosID, posID, "RequestSplash");
                if (listener != null) {
                    listener.onSplashLoaded();
                }
                showAdCallBack(0, "splash onADLoaded", adHolder);
            }

            // The two error strings differ in their separator. With code 7 and message "x", the
            // listener gets "splash error:7::x" and showAdCallBack gets "splash error:7:x".
            @Override
            public void onAdLoadFailed(int code, String message) {
                //广告加载失败回调
                Util.postSomething(activity, "jd", xmPosID, posID, "ErrorSplash");
                if (listener != null) {
                    listener.onSplashError(4, "splash error:" + code + "::" + message);
                }
                showAdCallBack(1, "splash error:" + code + ":" + message);

            }

            // The SDK's view is added to the container only here, after rendering, so
            // bannerContainer must not be null. showSplashAd makes the container visible.
            @Override
            public void onAdRenderSuccess(View view) {
                //广告渲染成功回调，将广告视图加入容器
                Util.postSomething(activity, "jd", xmPosID, posID, "SplashShowEnd");

                bannerContainer.addView(view);
                showAdCallBack(2, "splash onAdShowEnd");
            }

            // Render failure goes to the show listener, not the load listener, so a caller that
            // has not yet called showSplashAd hears of it only through showAdCallBack.
            @Override
            public void onAdRenderFailed(int i, String s) {
                //广告渲染失败回调
                Util.postSomething(activity, "jd", xmPosID, posID, "ErrorSplash");

                if (showSplashListener != null) {
                    showSplashListener.onSplashError(4, "splash error:" + i + "::" + s);
                }
                showAdCallBack(1, "splash error:" + i + ":" + s);
            }
        });
        // Starts the request. Every callback above fires only after this call.
        mJadSplash.loadAd();

    }

    /**
     * banner横幅广告加载
     *
     * @param activity              广告页面的活动
     * @param bannerContainer       放置广告的布局
     * @param posID                 广告位ID
     * @param listener              ShowBannerListener：banner广告回调接口
     */
    @Override
    public void showBannerView(final Activity activity, final ViewGroup bannerContainer, final String posID, final XMBannerNative.ShowBannerListener listener) {
        super.showBannerView(activity, bannerContainer, posID, listener);

        // The banner reporting id comes from the "BANNER_XMPOSID" key and is captured by the
        // callbacks.
        String xmPosID = SpHelper.getInstance(activity).getString("BANNER_XMPOSID", "");
        //设置banner广告参数
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(posID)
                .setSize(600, 60)
                .setSupportDeepLink(true)
                .setCloseHide(true)
                .build();

        // Unlike splash and feed, the holder's mode is the literal "jd", not modeName.
        final XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode("jd");
        //加载banner广告
        if (mJadBanner != null) {
            // The old banner is destroyed and the container emptied before a new one is built.
            // Otherwise the next render would add a second banner view beside the first. On the
            // first call there is nothing to destroy, and the container is not cleared.
            mJadBanner.destroy();
            mJadBanner = null;
            bannerContainer.removeAllViews();
        }
        // Of the banner events, only dismissal sends no postSomething report and no
        // showAdCallBack.
        mJadBanner = new JadBanner(activity, params, new JadListener() {
            @Override
            public void onAdExposure() {
                //广告展现回调
                Util.postSomething(activity, "jd", xmPosID, posID, "ShowBanner");
                if (listener != null) {
                    listener.onBannerShow(adHolder);
                }
                showAdCallBack(2, "banner onAdShow");
            }

            @Override
            public void onAdClicked() {
                //广告点击回调
                Util.postSomething(activity, "jd", xmPosID, posID, "ClickBanner");
                if (listener != null) {
                    listener.onBannerClicked(adHolder);
                }
                showAdCallBack(2, "banner onADClicked");
            }

            @Override
            public void onAdDismissed() {
                //广告关闭回调
                if (listener != null) {
                    listener.onBannerClose(adHolder);
                }
            }

            // Load success is reported to showAdCallBack with code 2, where the splash and feed
            // paths use 0.
            @Override
            public void onAdLoadSuccess() {
                //广告加载成功回调
                Util.postSomething(activity, "jd", xmPosID, posID, "RequestBanner");
                if (listener != null) {
                    listener.onBannerLoadered();
                }
                showAdCallBack(2, "banner onADReceive");
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                //广告加载失败回调
                Util.postSomething(activity, "jd", xmPosID, posID, "BannerError");
                if (listener != null) {
                    listener.onBannerError(4, "banner error:" + code + ":" + message);
                }
                showAdCallBack(1, "banner error=" + code + ":" + message);

            }

            // The rendered view is added first, so by the time onBannerStart fires the banner is
            // already in bannerContainer.
            @Override
            public void onAdRenderSuccess(View view) {
                //广告渲染成功回调，将广告视图加入容器
                Util.postSomething(activity, "jd", xmPosID, posID, "BannerEnd");
                bannerContainer.addView(view);
                if (listener != null) {
                    listener.onBannerStart();
                }
            }

            @Override
            public void onAdRenderFailed(int i, String s) {
                //广告渲染失败回调
                Util.postSomething(activity, "jd", xmPosID, posID, "BannerError");
                if (listener != null) {
                    listener.onBannerError(4, "banner error:" + i + ":" + s);
                }
                showAdCallBack(1, "banner error=" + i + ":" + s);
            }


        });
        // Starts the banner request. Render success later fills the container.
        mJadBanner.loadAd();

    }

    /**
     * This overload and the FragmentActivity one do the same thing. Each stores the listener for
     * later splash events and makes the container visible. The ad view appears only once render
     * success has also added it.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, viewGroup, listener);
        this.showSplashListener = listener;
        viewGroup.setVisibility(View.VISIBLE);

    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, viewGroup, listener);
        this.showSplashListener = listener;
        viewGroup.setVisibility(View.VISIBLE);

    }

    /**
     * 移除banner广告
     *
     * @param getBanner 存放广告的容器
     */
    @Override
    public void removeBannerView(final ViewGroup getBanner) {
        // Destroying the SDK banner here means a later showBannerView or onDestroy finds the field
        // null and skips a second destroy.
        super.removeBannerView(getBanner);

        // The container argument is handled only by the superclass; here only the SDK banner is
        // destroyed, and the field is cleared.
        if (mJadBanner != null) {
            mJadBanner.destroy();
            mJadBanner = null;
        }
    }

    /**
     * feed广告请求
     *
     * @param posID       广告位ID
     * @param activity    广告页面的活动
     * @param count       广告请求条数
     * @param width       广告条目宽
     * @param listener LoadFeedListener：feedinfo广告回调接口
     */
    @Override
    public void loadFeedInfoAd(final String posID, final Activity activity, final int count, final int width, final XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedInfoAd(posID, activity, count, width, listener);

        // The feed reporting id comes from the "FEED_XMPOSID" key.
        String xmPosID = SpHelper.getInstance(activity).getString("FEED_XMPOSID", "");
        //设置feed广告参数
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(posID)
                .setSize(width, 60)
                .setSupportDeepLink(true)
                .setCloseHide(true)
                .build();

        // The holder is tagged with modeName. It receives the rendered view in onAdRenderSuccess
        // before anyone is notified.
        final XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode(modeName);
        // Builds the feed at the caller's width and a fixed height of 60. Load failure and
        // dismissal send no postSomething report.
        mJadFeed = new JadFeed(activity, params, new JadListener() {

            @Override
            public void onAdLoadSuccess() {
                //广告加载成功回调
                // The listener and the caller hear of the ad once it has rendered, in onAdRenderSuccess.
                Util.postSomething(activity, "jd", xmPosID, posID, "RequestFeed");
            }

            // With code 7 and message "x", the listener gets "feed error:7::x" and showAdCallBack
            // gets "fnative error:7,x".
            @Override
            public void onAdLoadFailed(int code, String message) {
                //广告加载失败回调
                if (listener != null) {
                    listener.onFeedError(4, "feed error:" + code + "::" + message);
                }
                showAdCallBack(1, "fnative error:" + code + "," + message);

            }

            @Override
            public void onAdRenderSuccess(View view) {
                //广告渲染成功回调
                // The holder hands the rendered view to the caller.
                adHolder.setAdObj(view);
                // Because setAdObj ran first, the caller can read the view from the holder as soon
                // as onFeedLoadered fires.
                if (listener != null) {
                    listener.onFeedLoadered();
                }

                // Code 0 with the holder is sent only after rendering, not on load.
                showAdCallBack(0, "fnative loaded", adHolder);

            }

            @Override
            public void onAdRenderFailed(int i, String s) {
                //广告渲染失败回调
                if (listener != null) {
                    listener.onFeedError(4, "feed error:" + i + "::" + s);
                }
                // The SDK's render error values are passed on in the same format as load errors.
                showAdCallBack(1, "fnative error:" + i + "," + s);


            }

            // Click and exposure pass the same holder, so the listener can match them to the
            // loaded view.
            @Override
            public void onAdClicked() {
                Util.postSomething(activity, "jd", xmPosID, posID, "ClickFeed");
                if (listener != null) {
                    listener.onFeedClicked(adHolder);
                }

                showAdCallBack(2, "feed onAdClicked");


            }

            // Exposure sends the "ShowFeed" report.
            @Override
            public void onAdExposure() {
                Util.postSomething(activity, "jd", xmPosID, posID, "ShowFeed");
                if (listener != null) {
                    listener.onFeedShow(adHolder);
                }

                showAdCallBack(2, "feed onAdShow");

            }

            // Dismissal only notifies the listener.
            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onFeedClose(adHolder);
                }

            }


        });

        // Starts the feed request. The listener hears of success only after rendering.
        mJadFeed.loadAd();

    }

    /**
     * 暂停
     *
     * @param activity act
     */
    @Override
    public void onPause(final Activity activity) {
        // No SDK object here is paused. Only the superclass acts.
        super.onPause(activity);
    }

    /**
     * 重新恢复
     *
     * @param activity act
     */
    @Override
    public void onResume(final Activity activity) {
        // Resume likewise only reaches the superclass.
        super.onResume(activity);
    }

    /**
     * 销毁
     *
     * @param activity act
     */
    @Override
    public void onDestroy(final Activity activity) {
        // Each SDK object is destroyed and its field cleared, so calling onDestroy again, or
        // calling removeBannerView afterwards, finds null and does nothing more.
        super.onDestroy(activity);
        if (mJadBanner != null) {
            mJadBanner.destroy();
            mJadBanner = null;
        }

        if (mJadFeed != null) {
            mJadFeed.destroy();
            mJadFeed = null;
        }

        if (mJadSplash != null) {
            mJadSplash.destroy();
            mJadSplash = null;
        }
    }

}
