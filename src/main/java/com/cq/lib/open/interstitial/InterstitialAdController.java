/*
 * Loads and shows interstitial ads for one Placement, and acts as its own SDK listener.
 * loadAndShow keeps weak references to the activity and the caller's listener and creates the
 * ATInterstitial on first use. It then either shows a ready ad at once, or sets waitingToShow and
 * starts a load so that onInterstitialAdLoaded shows the ad. Every callback logs and sends an XAnn
 * event. After a close, the next ad is preloaded.
 */
package com.cq.lib.open.interstitial;

import androidx.activity.ComponentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.log.XLog;
import com.cq.lib.open.OpenCallbacks;
import com.cq.lib.open.OpenSdk;
import com.cq.lib.open.track.AdNetworkMapper;
import com.cq.lib.open.track.AdTracker;

import java.lang.ref.WeakReference;

public class InterstitialAdController implements ATInterstitialListener {
    public final Placement placement;
    public ATInterstitial interstitial;
    /**
     * Held weakly so that a controller kept in the static InterstitialManager map does not keep
     * the activity or listener alive. get() returns null once they are collected.
     */
    public WeakReference<ComponentActivity> activityRef;
    public WeakReference<InterstitialListener> callbackRef;
    /**
     * Set when loadAndShow starts a load, so the loaded ad is shown immediately. It is cleared
     * only on close, so the load started after a close just preloads.
     */
    public boolean waitingToShow;

    public InterstitialAdController(Placement placement) {
        this.placement = placement;
    }

    /**
     * @param activity 加载广告-直接展示
     */
    public void loadAndShow(ComponentActivity activity, InterstitialListener listener) {
        // Returns without calling the listener when activity is null or OpenSdk reports id 14 as
        // switched off.
        if (activity == null || !OpenSdk.isEnabled(14)) return;
        this.activityRef = new WeakReference<>(activity);
        this.callbackRef = new WeakReference<>(listener);
        // Created once per controller with the first activity passed, then reused by later calls.
        if (interstitial == null) {
            interstitial = new ATInterstitial(activity, placement.getCode());
            interstitial.setAdListener(this);//记得先设置，不然接收不到广告消息
        }
        if (interstitial.isAdReady()) {//广告已经请求了，直接展示
            XLog.d("插屏广告-已经准备好-开始展示");
            showAd();
            // Success is reported here because no load is started on this path, so no load
            // callback follows.
            OpenCallbacks.notifySuccess(listener);
            return;
        }
        //加载好之后进行展示
        waitingToShow = true;
        // The flag must be set before load() so that onInterstitialAdLoaded sees it and shows the
        // ad. Success is then reported from that callback.
        interstitial.load();
        XLog.d("插屏广告-开始-请求数据");
        XAnn.onActivityEvent(activity, "8e8b224d7e3bd9a9f5a5df52030cfcdd");
        XAnn.trackEvent("8e8b224d7e3bd9a9f5a5df52030cfcdd");
    }

    public void showAd() {
        interstitial.show(activityRef.get());
        XAnn.onActivityEvent(activityRef.get(), "af9392a29ff2dc83210c3f82c3236f1a");
        XAnn.trackEvent("af9392a29ff2dc83210c3f82c3236f1a");
    }

    @Override
    public void onInterstitialAdLoaded() {
        // Shows only while a caller is waiting. A preload after a close stays ready for the next
        // loadAndShow, yet success still goes to the last stored listener.
        if (waitingToShow) {
            showAd();
        }
        XLog.d("插屏广告成功");
        XAnn.onActivityEvent(activityRef.get(), "3d552a0b70a2f34e25ede78a8e12e1a9");
        XAnn.trackEvent("3d552a0b70a2f34e25ede78a8e12e1a9");
        OpenCallbacks.notifySuccess(callbackRef.get());
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        XLog.d(adError.getFullErrorInfo());///失败
        XAnn.onActivityEventWithParams(activityRef.get(), "b08a93a02e1314780122c018b22449c8", JsonParams.of("msg", adError.getFullErrorInfo()));
        XAnn.trackEventWithMessage("b08a93a02e1314780122c018b22449c8", adError.getFullErrorInfo());
        // A load failure reaches the listener with error code 1 and the SDK's full error text.
        OpenCallbacks.notifyError(callbackRef.get(), 1, adError.getFullErrorInfo());
        //请求失败
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        // Besides logging, a click is passed to AdTracker, keyed by the network that
        // AdNetworkMapper maps from the firm id and by the ad source id.
        XLog.d(entity.toString());
        XAnn.onActivityEventWithParams(activityRef.get(), "5b5addec12164a2d014b6a58cb585927", JsonParams.of("msg", entity.toString()));
        XAnn.trackEventWithMessage("5b5addec12164a2d014b6a58cb585927", entity.toString());
        //广告点击回调
        AdTracker.trackClick(AdNetworkMapper.fromNetworkFirmId(entity.getNetworkFirmId()), entity.getAdsourceId());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        //广告展示回调
        XLog.d(entity.toString());
        XAnn.onActivityEventWithParams(activityRef.get(), "74d7df9f9c9fc4ddee0f032e458f1d32", JsonParams.of("msg", entity.toString()));
        XAnn.trackEventWithMessage("74d7df9f9c9fc4ddee0f032e458f1d32", entity.toString());
        // Shows are counted with AdTracker in the same way as clicks.
        AdTracker.trackShow(AdNetworkMapper.fromNetworkFirmId(entity.getNetworkFirmId()), entity.getAdsourceId());
    }


    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        XLog.d(entity.toString());
        XAnn.onActivityEventWithParams(activityRef.get(), "bd18b7678fa12902353f693f064ea133", JsonParams.of("msg", entity.toString()));
        XAnn.trackEventWithMessage("bd18b7678fa12902353f693f064ea133", entity.toString());
        // The listener hears onClose before the reload starts. The reload reuses the same
        // ATInterstitial and the same stored references.
        InterstitialCallbacks.notifyClose(callbackRef.get());
        waitingToShow = false;
        //广告关闭回调，预加载下一条
        interstitial.load();
        XLog.d("插屏广告-关闭-重新请求数据");
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        XLog.d(entity.toString());
        XAnn.onActivityEventWithParams(activityRef.get(), "1e29ded51dc83ba124714d0e6bca9b8f", JsonParams.of("msg", entity.toString()));
        XAnn.trackEventWithMessage("1e29ded51dc83ba124714d0e6bca9b8f", entity.toString());
        //视频播放开始回调
    }

    @Override
    public final void onInterstitialAdVideoEnd(ATAdInfo entity) {
        XLog.d(entity.toString());
        XAnn.onActivityEventWithParams(activityRef.get(), "d1bc982aaf3409f5bf4adbbea02f7922", JsonParams.of("msg", entity.toString()));
        XAnn.trackEventWithMessage("d1bc982aaf3409f5bf4adbbea02f7922", entity.toString());
        //视频播放结束回调
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        XLog.d(adError.getFullErrorInfo());///失败
        XAnn.onActivityEventWithParams(activityRef.get(), "fe207b3b8fd1382e41dd34845b8495af", JsonParams.of("msg", adError.getFullErrorInfo()));
        XAnn.trackEventWithMessage("fe207b3b8fd1382e41dd34845b8495af", adError.getFullErrorInfo());
        //播放失败
    }
}
