/*
 * Adapts the QYSdk to AdModel. Only splash and reward video are backed by the SDK. Draw,
 * full-screen, banner, feed and content requests answer at once with error code 0 "not support"
 * and showAdCallBack(-1). Splash and reward work in two steps: the load methods create the SDK
 * object, and the show methods store a listener in a field that the SDK callbacks read when each
 * event fires. Events go to a Util.postSomething report tagged "qys", to the caller's listener and
 * to showAdCallBack. Pause and resume reach the splash ad, and onDestroy releases the SDK objects.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quys.libs.QYSdk;
import com.quys.libs.open.QYBannerAd;
import com.quys.libs.open.QYRewardVideoAd;
import com.quys.libs.open.QYRewardVideoListener;
import com.quys.libs.open.QYSplashAd;
import com.quys.libs.open.QYSplashListener;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

/**
 * 趣有声广告平台
 */
public class QysAdModel extends AdModel {


    /**
     * SDK objects kept so the show and lifecycle methods can reach what the load methods created.
     */
    public QYSplashAd mSplashAd = null;
    public QYBannerAd mBannerAd = null;
    public QYRewardVideoAd mRewardVideoAd = null;

    //回调
    public XMSplashNative.LoadSplashListener loadlistener = null;
    /**
     * The splash load and show listeners are kept in fields, not captured, so the SDK callbacks
     * use whatever listener was stored most recently when each event fires.
     */
    public XMSplashNative.ShowSplashListener showlistener = null;
    /**
     * Set by showRewardAd. Reward events that fire before it is set reach only postSomething and
     * showAdCallBack.
     */
    public XMRewardNative.ShowRewardListener showRewardListener = null;


    /**
     * 构造函数
     */
    public QysAdModel() {
        // Sets the inherited modeName. The holders made in this class are tagged with the literal
        // "qys" instead.
        this.modeName = "qys";
    }

    /**
     * activity生命周期
     *
     * @param activity act
     */
    @Override
    public void initActivity(final Activity activity) {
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

        // As in other adapters, the cast requires the Application object itself. The third
        // argument is passed as null.
        QYSdk.init((Application) context, appid, null);

    }


    /**
     * draw广告请求，不支持
     *
     * @param posID       广告位ID
     * @param activity    广告页面的活动
     * @param count       广告请求条数
     * @param listener LoadDrawListener：draw广告回调接口
     */
    @Override
    public void loadDrawAd(final String posID, final Activity activity, final int count, final XMDrawNative.LoadDrawListener listener) {
        // Draw ads are not offered. The listener gets code 0 and showAdCallBack gets -1, in that
        // order.
        super.loadDrawAd(posID, activity, count, listener);

        if (listener != null) {
            listener.onDrawError(0, "not support");
        }

        showAdCallBack(-1, "not support");

    }


    /**
     * 激励视频广告请求
     *
     * @param autoshow    是否自动展示
     * @param posID       广告位ID
     * @param userID      用于标记不同用户
     * @param activity    广告页面的活动
     * @param loadlistener LoadRewardListener：激励视频回调接口
     */
    @Override
    public void loadRewardAd(final boolean autoshow, final String posID, final String userID, final Activity activity, final XMRewardNative.LoadRewardListener loadlistener) {
        // autoshow and userID go only to the superclass. The reward request below uses only posID.
        super.loadRewardAd(autoshow, posID, userID, activity, loadlistener);
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        // One holder per request, passed to the show listener on show, click and dismiss.
        final XMAdHolder adHolder = new XMAdHolder();
        adHolder.setAdMode("qys");

        // Inside this listener, loadlistener means the LoadRewardListener parameter. It hides the
        // splash field of the same name.
        mRewardVideoAd = new QYRewardVideoAd(activity, posID, new QYRewardVideoListener() {

            @Override
            public void onAdSuccess() {
                Util.postSomething(activity, "qys", xmPosID, posID, "RequestVedio");
                if (loadlistener != null) {
                    loadlistener.onRewardLoaded();
                }

                // A successful load is reported with code 0 but without the holder.
                showAdCallBack(0, "onRewardVideoAdLoad");

            }

            @Override
            public void onAdError(int code, String msg) {
                Util.postSomething(activity, "qys", xmPosID, posID, "NativeVideoPlayError");
                if (loadlistener != null) {
                    loadlistener.onRewardError(4, "loaderror:" + msg + "," + code);
                }
                showAdCallBack(1, "loaderror:" + msg + "," + code);

            }

            // Ready is treated as the start of playback. It sends two reports and notifies
            // showRewardListener, which is null unless showRewardAd has already run.
            @Override
            public void onAdReady() {
                Util.postSomething(activity, "qys", xmPosID, posID, "ShowVedio");
                Util.postSomething(activity, "qys", xmPosID, posID, "ShowNative");

                if (showRewardListener != null) {
                    showRewardListener.onRewardShow(adHolder);
                }
                showAdCallBack(2, "onVideoPlayStart");
            }

            @Override
            public void onAdClick() {
                Util.postSomething(activity, "qys", xmPosID, posID, "ClickNative");
                if (showRewardListener != null) {
                    showRewardListener.onRewardClick(adHolder);
                }
                showAdCallBack(2, "onAdClicked");
            }

            // The reward event goes only to showAdCallBack with code 0. No listener and no report
            // are involved.
            @Override
            public void onAdReward() {

                showAdCallBack(0, "onRewardVerify");
            }

            @Override
            public void onAdVideoCompletion() {
                Util.postSomething(activity, "qys", xmPosID, posID, "NativeVideoPlayComplete");
                if (showRewardListener != null)
                    showRewardListener.onRewardEnd();
                showAdCallBack(2, "onVideoPlayEnd");
            }

            @Override
            public void onAdClose() {
                if (showRewardListener != null)
                    showRewardListener.onRewardDismiss(adHolder);
                showAdCallBack(2, "onAdClose");
            }
        });

        // Starts the reward request. Nothing is shown until showRewardAd calls showAd.
        mRewardVideoAd.loadAd();

    }

    /**
     * 全屏视频广告请求
     *
     * @param posID       广告位ID
     * @param autoshow    是否自动展示
     * @param activity    广告页面的活动
     * @param listener LoadFullScreenListener：全屏视频回调接口
     */
    @Override
    public void loadFullScreenAd(final String posID, boolean autoshow, final Activity activity, final XMFullScreenNative.LoadFullScreenListener listener) {

        // Full-screen ads are refused before the superclass is called, so the listener hears the
        // error first.
        if (listener != null) {
            listener.onFullScreenError(0, "not support");
        }

        showAdCallBack(-1, "not support");
        super.loadFullScreenAd(posID, autoshow, activity, listener);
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

        String xmPosID = SpHelper.getInstance(activity).getString("SPLASH_XMPOSID", "");

        // Stored in the field that the splash callbacks read. A second load replaces it for any
        // events still pending from the first.
        loadlistener = listener;

        // Logs the position id at error level under the "xmad" tag.
        Log.e("xmad", "posID=" + posID);

        // The SDK gets the container along with the position id, and this class adds no view to
        // it. Dismiss and click pass a null holder.
        mSplashAd = new QYSplashAd(activity, bannerContainer, posID, new QYSplashListener() {
            @Override
            public void onAdReady() {
                Util.postSomething(activity, "qys", xmPosID, posID, "RequestSplash");
                if (loadlistener != null) {
                    loadlistener.onSplashLoaded();
                }
                // Ready is the load signal, and showAdCallBack receives code 0 with a null holder.
                showAdCallBack(0, "splash onAdShowStart", null);
            }

            @Override
            public void onAdError(int code, String msg) {
                Util.postSomething(activity, "qys", xmPosID, posID, "ErrorSplash");
                if (loadlistener != null) {
                    loadlistener.onSplashError(4, "splash error:" + code + ":" + msg);
                }
                // With code 7 and message "x", both the listener and showAdCallBack get "splash
                // error:7:x".
                showAdCallBack(1, "splash error:" + code + ":" + msg);
            }

            @Override
            public void onAdDismissed() {
                Util.postSomething(activity, "qys", xmPosID, posID, "CloseSplash");
                if (showlistener != null) {
                    showlistener.onSplashDismiss(null);
                }
                showAdCallBack(2, "splash onAdShowEnd");
            }

            @Override
            public void onAdClick() {
                Util.postSomething(activity, "qys", xmPosID, posID, "ClickSplash");
                if (showlistener != null) {
                    showlistener.onSplashClick(null);
                }
                showAdCallBack(2, "splash onAdClicked");
            }
        });

    }

    /**
     * Both overloads store the show listener and make the container visible. They start nothing in
     * the SDK.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, viewGroup, listener);

        this.showlistener = listener;
        viewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSplashAd(FragmentActivity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener listener) {
        super.showSplashAd(activity, viewGroup, listener);

        this.showlistener = listener;
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 显示全屏视频，请配合{@link #loadFullScreenAd(String, boolean, Activity, XMFullScreenNative.LoadFullScreenListener)}使用
     *
     * @param activity 广告页面的活动
     */
    @Override
    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {
        // Always refused, mirroring loadFullScreenAd, and the superclass is still called
        // afterwards.
        if (listener != null) {
            listener.onFullScreenError(0, "not support");
        }

        showAdCallBack(-1, "not support");

        super.showFullScreenAd(activity, listener);
    }



    /**
     * 显示激励视频广告 主动调用show操作 请配合{@link #loadRewardAd(boolean, String, String, Activity, XMRewardNative.LoadRewardListener)}使用
     *
     * @param activity 广告页面的活动
     */
    @Override
    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener listener) {
        // The listener is stored before showAd, so callbacks raised during showing find it.
        // Without a loaded object, for example after onDestroy, the listener gets error 4.
        super.showRewardAd(activity, listener);
        this.showRewardListener = listener;
        if (mRewardVideoAd != null) {
            mRewardVideoAd.showAd();
        } else {
            if (listener != null)
                listener.onRewardError(4, "init error");
            showAdCallBack(1, "no ad now");
        }
    }

    /**
     * banner横幅广告加载
     *
     * @param activity              广告页面的活动
     * @param bannerContainer       放置广告的布局
     * @param posID                 广告位ID
     * @param listener    ShowBannerListener：banner广告回调接口
     */
    @Override
    public void showBannerView(final Activity activity, final ViewGroup bannerContainer, final String posID, final XMBannerNative.ShowBannerListener listener) {
        // Banners are refused. The superclass runs first, then the listener gets code 0.
        super.showBannerView(activity, bannerContainer, posID, listener);

        if (listener != null) {
            listener.onBannerError(0, "not support");
        }

        showAdCallBack(-1, "not support");

    }

    /**
     * 移除banner广告
     *
     * @param getBanner 存放广告的容器
     */
    @Override
    public void removeBannerView(final ViewGroup getBanner) {
        // Only empties the container. The superclass is not called, and mBannerAd is left
        // untouched.
        getBanner.removeAllViews();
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
        // Feed-info requests get the same "not support" answer as the other unsupported kinds.
        super.loadFeedInfoAd(posID, activity, count, width, listener);

        if (listener != null) {
            listener.onFeedError(0, "not support");
        }

        showAdCallBack(-1, "not support");

    }

    /**
     * feed广告请求
     *
     * @param posID       广告位ID
     * @param activity    广告页面的活动
     * @param count       广告请求条数
     * @param listener LoadFeedListener：feedinfo广告回调接口
     */
    @Override
    public void loadFeedNativeAd(final String posID, final Activity activity, final int count, final XMFeedInfoNative.LoadFeedListener listener) {
        // Native feed requests are refused the same way.
        super.loadFeedNativeAd(posID, activity, count, listener);

        if (listener != null) {
            listener.onFeedError(0, "not support");
        }

        showAdCallBack(-1, "not support");

    }

    /**
     * 展示content信息页面，不支持
     *
     * @param activity    广告页面的活动
     * @param posID       广告位ID
     * @param listener ShowContentListener：content信息页回调接口
     */
    @Override
    public Fragment showContentView(final Activity activity, final String posID, final XMContentNative.ShowContentListener listener) {
        // The listener is told first, then whatever Fragment the superclass returns is passed back
        // to the caller.
        if (listener != null) {
            listener.onLoadError(0, "not support");
        }

        showAdCallBack(-1, "not support");

        return super.showContentView(activity, posID, listener);
    }


    /**
     * 暂停
     *
     * @param activity act
     */
    @Override
    public void onPause(final Activity activity) {
        // Only the splash ad is forwarded pause.
        super.onPause(activity);
        if (mSplashAd != null) {
            mSplashAd.onPause();
        }
    }

    /**
     * 重新恢复
     *
     * @param activity act
     */
    @Override
    public void onResume(final Activity activity) {
        // Resume likewise reaches only the splash ad.
        super.onResume(activity);
        if (mSplashAd != null) {
            mSplashAd.onResume();
        }

    }

    /**
     * 销毁
     *
     * @param activity act
     */
    @Override
    public void onDestroy(final Activity activity) {
        super.onDestroy(activity);
        // The reward ad only has its reference cleared. The splash and banner get onDestroy and
        // lose their references, so a later activity's pause or resume does not reach them.
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }

        if (mSplashAd != null) {
            mSplashAd.onDestroy();
            mSplashAd = null;
        }

        if (mBannerAd != null) {
            mBannerAd.onDestroy();
            mBannerAd = null;
        }
    }

}
