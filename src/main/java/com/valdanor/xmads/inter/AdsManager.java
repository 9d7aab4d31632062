package com.valdanor.xmads.inter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.valdanor.xmads.adbean.XMAvailableMode;
import com.valdanor.xmads.callback.AdModel;

/**
 * Entry point for requesting and showing ads by posId. Most operations come in pairs: one form
 * without a listener and one that also takes a per-call listener for the load or show stage.
 */
public interface AdsManager {

    /**
     * 初始化Activity
     */
    void initActivity(Activity activity);

    /**
     * Same as initActivity(Activity), but also takes an XMGetInfoCallback.
     */
    void initActivity(Activity activity, XMGetInfoCallback callback);

    /**
     * 初始化Application
     */
    void initApplication(Context context, String appId, String appKey, XMAvailableMode availableMode, XMGetInfoCallback callback);


    /**
     * AdModel holds its receiver only weakly, so the caller should keep its own reference for
     * results to keep arriving.
     */
    void setCallback(AdModel.AdCallback callback);

    /**
     * 加载开屏广告位
     *
     * @param posId
     * @param params
     * @param activity
     *
     */
    void loadSplashAds(String posId, String params, Activity activity, ViewGroup adView, String adtype);

    /**
     * 加载开屏广告位
     *
     * @param posId
     * @param params
     * @param activity
     *
     */
    void loadSplashAds(String posId, String params, Activity activity, ViewGroup adView, String adtype, XMSplashNative.LoadSplashListener loadSplashListener);

    void showSplashAds(String posId, Activity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener showSplashListener);

    /**
     * Overload without a show listener.
     */
    void showSplashAds(String posId, Activity activity, ViewGroup viewGroup);

    /**
     * FragmentActivity overloads mirror the Activity ones. AdModel likewise has a separate
     * showSplashAd for FragmentActivity.
     */
    void showSplashAds(String posId, FragmentActivity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener showSplashListener);

    void showSplashAds(String posId, FragmentActivity activity, ViewGroup viewGroup);

    /**
     * 加载激励广告位
     *
     * @param posId
     * @param isLandscape 激励视频要求横屏 全屏视频要求横屏
     * @param extra       是否使用奖励验证
     * @param activity
     */
    void loadRewardVideoAds(String posId, String params, Activity activity, boolean isLandscape, String extra, String adType);

    /**
     * 加载激励广告位
     *
     * @param posId
     * @param isLandscape 激励视频要求横屏 全屏视频要求横屏
     * @param extra       是否使用奖励验证
     * @param activity
     */
    void loadRewardVideoAds(String posId, String params, Activity activity, boolean isLandscape, String extra, String adType, XMRewardNative.LoadRewardListener loadRewardListener);


    /**
     * 展示激励广告位
     *
     * @param posId
     * @param activity
     */
    void showRewardVideoAds(String posId, Activity activity);

    /**
     * 展示激励广告位
     *
     * @param posId
     * @param activity
     */
    void showRewardVideoAds(String posId, Activity activity, XMRewardNative.ShowRewardListener showRewardListener);

    /**
     * 加载全屏广告位
     *
     * @param posId
     * @param params
     * @param activity
     * @param isLandscape 激励视频要求横屏 全屏视频要求横屏
     * @param adType      广告类型
     */
    void loadFullScreenAd(String posId, String params, Activity activity, boolean isLandscape, String adType);

    /**
     * 加载全屏广告位
     *
     * @param posId
     * @param params
     * @param activity
     * @param isLandscape 激励视频要求横屏 全屏视频要求横屏
     * @param adType      广告类型
     */
    void loadFullScreenAd(String posId, String params, Activity activity, boolean isLandscape, String adType, XMFullScreenNative.LoadFullScreenListener loadFullScreenListener);

    /**
     * 展示全屏广告位
     *
     * @param posId
     * @param activity
     */
    void showFullScreenAd(Activity activity, String posId);

    /**
     * 展示全屏广告位
     *
     * @param posId
     * @param activity
     */
    void showFullScreenAd(Activity activity, String posId, XMFullScreenNative.ShowFullScreenListener showFullScreenListener);

    /**
     * 加载自渲染广告
     *
     * @param posId
     * @param params
     * @param activity
     * @param adcount
     * @param adType   优量汇/穿山甲（NativeExpressAds）
     */
    void loadFeedNativeAd(String posId, String params, Activity activity, int adcount, String adType);

    /**
     * 加载自渲染广告
     *
     * @param posId
     * @param params
     * @param activity
     * @param adcount
     * @param adType   优量汇/穿山甲（NativeExpressAds）
     */
    void loadFeedNativeAd(String posId, String params, Activity activity, int adcount, String adType, XMFeedInfoNative.LoadFeedListener loadFeedInfoListener);

    /**
     * 返回自渲染广告data
     *
     * @param posId
     * @param params
     * @param activity
     * @param adcount
     * @param orition  0：竖；1：横；
     *
     */
    void loadFeedInfoAd(String posId, String params, Activity activity, int adcount, int orition, String adType);


    /**
     * 返回自渲染广告data
     *
     * @param posId
     * @param params
     * @param activity
     * @param adcount
     * @param orition  0：竖；1：横；
     *
     */
    void loadFeedInfoAd(String posId, String params, Activity activity, int adcount, int orition, String adType, XMFeedInfoNative.LoadFeedListener loadFeedInfoListener);


    /**
     * 展示Banner广告
     *
     * @param posId
     * @param activity
     */
    void showBanner(String posId, String params, Activity activity, ViewGroup container, String adType);

    /**
     * 展示Banner广告
     *
     * @param posId
     * @param activity
     */
    void showBanner(String posId, String params, Activity activity, ViewGroup container, String adType, XMBannerNative.ShowBannerListener listener);

    /**
     * Takes posId and the container, the same pair of arguments given to showBanner.
     */
    void removeBanner(String posId, ViewGroup container);

    /**
     * 加载Draw广告位
     *
     * @param posId
     * @param params
     * @param activity
     * @param adcount
     * @param adType   优量汇/穿山甲NativeExpressAd
     */
    void loadDrawScreenAd(String posId, String params, Activity activity, int adcount, String adType);

    /**
     * 加载Draw广告位
     *
     * @param posId
     * @param params
     * @param activity
     * @param adcount
     * @param adType   优量汇/穿山甲NativeExpressAd
     */
    void loadDrawScreenAd(String posId, String params, Activity activity, int adcount, String adType, XMDrawNative.LoadDrawListener loadDrawListener);

    /**
     * 展示Draw广告位
     *
     * @param activity
     */
    void showDrawScreenAd(Activity activity, String posId, ViewGroup container);

    /**
     * 展示Draw广告位
     *
     * @param activity
     */
    void showDrawScreenAd(Activity activity, String posId, ViewGroup container, XMDrawNative.ShowDrawListener showDrawListener);


    /**
     * 展示Content广告位
     *
     * @param activity
     */
    void showContentView(String posId, String params, Activity activity, String adType);

    /**
     * 展示Content广告位
     *
     * @param activity
     */
    void showContentView(String posId, String params, Activity activity, String adType, XMContentNative.ShowContentListener showContentViewListener);


    /**
     * Open WebView
     *
     * @param view
     * @param enable
     */
    void openWebView(WebView view, boolean enable);



}
