/*
 * Adapts the QySdk ad SDK to the AdModel contract under the mode name "aqy". Calls must come in
 * order. initApplication initializes the SDK, initActivity obtains qyClient and adNative,
 * loadRewardAd needs those two, and showRewardAd plays the ad stored by a successful load. Only
 * reward video ads are implemented. Splash, full-screen, feed, draw, content and banner requests
 * report "not support" at once, with code 0 to their listener and code -1 to showAdCallBack.
 * Reward events are also posted through Util.postSomething with the reward position IDs.
 */
package com.valdanor.xmads.admodel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QyClientInfo;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;
import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.Log;
import com.valdanor.xmads.utils.SpHelper;
import com.valdanor.xmads.utils.Util;

/**
 * @Description: Aqy 广告  管理类
 */
public class AqyAdModel extends AdModel {
    /**
     * Log tag for every Log.e call in this class.
     */
    public String TAG = "xmad";

    public XMDrawNative.LoadDrawListener loadDrawListener;
    public XMSplashNative.LoadSplashListener loadlistener = null;
    public XMSplashNative.ShowSplashListener showlistener = null;
    /**
     * Stays null until initActivity runs. loadRewardAd calls it without a null check.
     */
    public QyClient qyClient = null;
    public IQYNative adNative = null;
    /**
     * Set by a successful reward load, played by showRewardAd, and destroyed and cleared in
     * onDestroy.
     */
    public IQyRewardVideoAd mIQyRewardVideoAd;

    public IQySplash mIQySplash = null;

    public IQyRoll mIQyRoll = null;

    /**
     * Sets the inherited modeName, which identifies this model as "aqy".
     */
    public AqyAdModel() {
        modeName = "aqy";
    }

    @Override
    public void initApplication(Context activity, String appName, String appid) {
        super.initApplication(activity, appName, appid);

        // appid and appName go to the SDK as given, with debug turned off.
        QySdk.init(activity, QySdkConfig.newAdConfig()
                .appId(appid)
                .appName(appName)
                .debug(false)
                .build());
    }

    @Override
    public void initActivity(Activity activity) {
        // 初始化。
        super.initActivity(activity);
        // QySdk.init must have run in initApplication before this point. Both this client and
        // adNative must exist before loadRewardAd, which uses them directly.
        qyClient = QySdk.getAdClient();
        // 初始化广告请求容器。
        adNative = qyClient.createAdNative(activity);
    }

    /**
     * 加载激励视频广告
     *
     * @param vertical   竖屏时为 true
     * @param posID      广告位ID
     * @param xmPosIDArg 传给父类的参数
     * @param activity
     * @param listener
     */
    @Override
    public void loadRewardAd(boolean vertical, String posID, String xmPosIDArg, Activity activity, XMRewardNative.LoadRewardListener listener) {
        super.loadRewardAd(vertical, posID, xmPosIDArg, activity, listener);

        // A default client info is set again on every reward load.
        qyClient.setClientInfo(QyClientInfo.newQyAdsClientInfo().build());

        // Event reporting uses the stored REWARD_XMPOSID value. The xmPosIDArg parameter only goes
        // to super.
        String xmPosID = SpHelper.getInstance(activity).getString("REWARD_XMPOSID", "");

        // Asks for 5 ads with deep links enabled. The orientation value is 2 when vertical is true
        // and 1 when it is false.
        adNative.loadRewardVideoAd(QyAdSlot.newQyAdSlot()
                .adCount(5)
                .codeId(posID)
                .rewardVideoAdOrientation(vertical ? 2 : 1)
                .supportDeeplink(true)
                .build(), new IQYNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(IQyRewardVideoAd iQyRewardVideoAd) {
                Log.e(TAG, "reward ad loaded:");

                Util.postSomething(activity, "aqy", xmPosID, posID, "RequestVedio");
                // This ad is stored before the listener is told, so showRewardAd can use it from
                // inside onRewardLoaded.
                mIQyRewardVideoAd = iQyRewardVideoAd;
                if (listener != null)
                    listener.onRewardLoaded();
                showAdCallBack(0, "onRewardVideoAdLoad");

            }

            @Override
            public void onError(int i) {
                Log.e(TAG, "reward ad load fail:" + i);
                // A load failure is reported under the "NativeVideoPlayError" event. The listener
                // gets error code 4 and the callback gets code 1 with the SDK code appended.
                Util.postSomething(activity, "aqy", xmPosID, posID, "NativeVideoPlayError");

                if (listener != null)
                    listener.onRewardError(4, "reward ad load fail:" + i);

                showAdCallBack(1, "loaderror:" + i);

            }
        });

    }

    /**
     * 加载开屏广告资源（不支持）
     *
     * @param posID
     * @param activity
     * @param container
     * @param listener
     */
    @Override
    public void loadSplashAd(String posID, Activity activity, ViewGroup container, XMSplashNative.LoadSplashListener listener) {
        // Only super is called, then the not-supported result is reported. No splash request is
        // made.
        super.loadSplashAd(posID, activity, container, listener);
        if (listener != null) {
            listener.onSplashError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    /**
     * 加载全屏 广告
     *
     * @param portrait
     * @param activity
     * @param loadVideoListener
     */
    @Override
    public void loadFullScreenAd(String posID, boolean portrait, Activity activity, XMFullScreenNative.LoadFullScreenListener loadVideoListener) {
        super.loadFullScreenAd(posID, portrait, activity, loadVideoListener);
        if (loadVideoListener != null) {
            loadVideoListener.onFullScreenError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void loadFeedNativeAd(String posID, Activity activity, int count, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedNativeAd(posID, activity, count, listener);
        if (listener != null) {
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

    @Override
    public void loadFeedInfoAd(String posID, Activity activity, int w, int h, XMFeedInfoNative.LoadFeedListener listener) {
        super.loadFeedInfoAd(posID, activity, w, h, listener);
        if (listener != null) {
            listener.onFeedError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }


    /**
     * 加载draw广告信息。
     *
     * @param posID
     * @param activity
     * @param count
     * @param listener 异常回调。
     */
    @Override
    public void loadDrawAd(String posID, Activity activity, int count, XMDrawNative.LoadDrawListener listener) {
        super.loadDrawAd(posID, activity, count, listener);
        if (listener != null) {
            listener.onDrawError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }


    @Override
    public void showRewardAd(Activity mActivity, XMRewardNative.ShowRewardListener listener) {
        super.showRewardAd(mActivity, listener);

        // Both IDs are read again from storage on each show, so events are tagged with the stored
        // REWARD_POSID rather than the posID used for loading.
        String xmPosID = SpHelper.getInstance(mActivity).getString("REWARD_XMPOSID", "");
        String posID = SpHelper.getInstance(mActivity).getString("REWARD_POSID", "");

        // With no loaded ad and a listener present, only the listener gets error 4 and the method
        // returns. showAdCallBack is called with code 1 only when the listener is null.
        if (mIQyRewardVideoAd == null) {
            Log.e(TAG, "mIQyRewardVideoAd is null");
            if (listener != null) {
                listener.onRewardError(4, "mIQyRewardVideoAd is null");
                return;
            }
            showAdCallBack(1, "onVideoPlayError:");
            return;
        }

        // One holder is shared by every event of this show. It carries only the mode "aqy" and no
        // ad object.
        XMAdHolder holder = new XMAdHolder();
        holder.setAdMode("aqy");

        // The interaction listener is attached before showRewardVideoAd, so events from this show
        // reach it.
        mIQyRewardVideoAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {
            @Override
            public void onVideoComplete() {
                Log.e(TAG, "mIQyRewardVideoAd is onVideoComplete");
                Util.postSomething(mActivity, "aqy", xmPosID, posID, "NativeVideoPlayComplete");
                if (listener != null)
                    listener.onRewardEnd();
                showAdCallBack(2, "onVideoPlayEnd");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "mIQyRewardVideoAd is onAdClose");
                if (listener != null)
                    listener.onRewardDismiss(holder);
                showAdCallBack(2, "onAdClose");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "mIQyRewardVideoAd is onAdShow");
                Util.postSomething(mActivity, "aqy", xmPosID, posID, "ShowVedio");
                // A single show posts two events, ShowVedio and ShowNative.
                Util.postSomething(mActivity, "aqy", xmPosID, posID, "ShowNative");
                if (listener != null)
                    listener.onRewardShow(holder);
                showAdCallBack(2, "onVideoPlayStart");
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "mIQyRewardVideoAd is onAdClick");
                Util.postSomething(mActivity, "aqy", xmPosID, posID, "ClickNative");
                if (listener != null)
                    listener.onRewardClick(holder);
                showAdCallBack(2, "onAdClicked");

            }

            @Override
            public void onVideoError(int i) {

                // A playback error is posted as NativeVideoPlayError. The listener then gets code
                // 4 and the callback gets code 1.
                Util.postSomething(mActivity, "aqy", xmPosID, posID, "NativeVideoPlayError");
                Log.e(TAG, "mIQyRewardVideoAd is onVideoError");

                if (listener != null)
                    listener.onRewardError(4, "ad error:" + i);
                showAdCallBack(1, "onVideoPlayError:");
            }
        });

        mIQyRewardVideoAd.showRewardVideoAd(mActivity);
    }


    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        // After destroy the field is cleared, so a later showRewardAd takes the "is null" error
        // path instead of using the destroyed ad.
        if (null != mIQyRewardVideoAd) {
            mIQyRewardVideoAd.destroy();
            mIQyRewardVideoAd = null;
        }

    }

    @Override
    public Fragment showContentView(Activity activity, String posID, XMContentNative.ShowContentListener listener) {
        // Reports that content views are not supported, then returns whatever the base class
        // returns.
        if (listener != null) {
            listener.onLoadError(0, "not support");
        }
        showAdCallBack(-1, "not support");
        return super.showContentView(activity, posID, listener);
    }

    @Override
    public void showBannerView(Activity activity, ViewGroup container, String posID, XMBannerNative.ShowBannerListener listener) {
        super.showBannerView(activity, container, posID, listener);
        if (listener != null) {
            listener.onBannerError(0, "not support");
        }
        showAdCallBack(-1, "not support");
    }

}
