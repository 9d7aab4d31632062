/*
 * Receives the result of a native ad request started by SplashAd.loadAd and renders the chosen ad
 * into the splash's container. On a load it stores the picked ad in the shared SplashAd,
 * optionally reports the load, then on the main thread wraps an AdNativeSplash view in a
 * NativeAdContainer, binds the ad to it and hands later ad events to SplashAd.adListener. Every
 * failure path, and the success callback, reaches SplashAd.listener through a post to the main
 * looper.
 */
package app.ad.custom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.v.view.AdNativeSplash;

import java.util.ArrayList;
import java.util.List;

import app.ad.report.AdReporter;
import app.ad.util.ReportUtil;

/**
 * 自渲染广告监听器
 */
public final class NativeAdLoadListener implements NativeADUnifiedListener {
    /**
     * Shared with SplashAd: this listener reads its settings and writes the chosen ad into its
     * adData field.
     */
    public final SplashAd splashAd;

    /**
     * 构造
     *
     * @param splashAd 所属的开屏广告
     */
    public NativeAdLoadListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // 广告列表为空时直接回调错误
        if (list == null || list.size() == 0) {
            // Posting to the main looper keeps the error callback on the UI thread, whatever
            // thread the SDK delivers this result on.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashAd.listener != null) {
                        splashAd.listener.onError(new ADError(-1, "没有原生自渲染"));
                    }
                }
            });
            return;
        }
        // Picks the first entry whose pattern type is not 2, so for types [2, 1, 2] index 1 is
        // stored; if every entry is type 2, nothing is assigned here.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAdPatternType() != 2) {
                // 取第一个非视频广告的广告
                splashAd.adData = list.get(i);
                break;
            }
        }

        // adData is null on a new SplashAd, so on a first load it is still null here when the loop
        // kept nothing.
        if (splashAd.adData == null) {
            // 空
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashAd.listener != null) {
                        splashAd.listener.onError(new ADError(-1, "没有原生自渲染"));
                    }
                }
            });
            return;
        }

        if (splashAd.isReport) {
            // 上报广告加载
            AdReporter.reportLoad(splashAd.activity, 9, splashAd.posId);
        }

        // All view work happens inside this post because Android views may only be changed on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (splashAd.adContainer != null) {
                    // Clearing first leaves only this ad's views in the container.
                    splashAd.adContainer.removeAllViews();
                } else {
                    if (splashAd.listener != null) {
                        splashAd.listener.onError(new ADError(-1, "广告容器为空"));
                    }
                    return;
                }
                final NativeAdContainer adContainer = new NativeAdContainer(splashAd.activity);
                final AdNativeSplash adNativeSplash = new AdNativeSplash(splashAd.activity);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                splashAd.adContainer.addView(adContainer, lp);
                adNativeSplash.setImageScaleType(splashAd.isStretch);
                adNativeSplash.setSkipView(splashAd.skipContainer);
                adNativeSplash.setListener(splashAd.listener);

                // Prefers the single image URL; only when it is empty is the first image-list
                // entry used, and with neither no image is set but the ad is still bound.
                if (!ReportUtil.isEmptyString(splashAd.adData.getImgUrl())) {
                    String icon = splashAd.adData.getImgUrl();
                    // 大图
                    adNativeSplash.setImage(icon);
                } else if (splashAd.adData.getImgList() != null && splashAd.adData.getImgList().size() > 0) {
                    // 小图
                    String icon = splashAd.adData.getImgList().get(0);
                    adNativeSplash.setImage(icon);
                }

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adNativeSplash);

                ViewGroup.LayoutParams ivapp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                adContainer.addView(adNativeSplash, ivapp);
                // Binding registers adContainer with the ad and makes adNativeSplash its one
                // clickable view, so its clicks reach the adListener set next.
                splashAd.adData.bindAdToView(splashAd.activity, adContainer, null, clickableViews);
                splashAd.adData.setNativeAdEventListener(splashAd.adListener);

                // Success is signalled only after binding, and only while an activity is still
                // set.
                if (splashAd.listener != null && splashAd.activity != null) {
                    splashAd.listener.onSuccess();
                }
            }
        });
    }

    /**
     * Called when the request yields no ad: the error is logged, optionally reported, then
     * forwarded to SplashAd.listener on the main thread with the SDK's code and message.
     */
    @Override
    public void onNoAD(final AdError adError) {
        // 记录广告错误
        ReportUtil.logError("ad", "onNoAD没有原生自渲染", new Exception(adError.getErrorCode() + ";" + adError.getErrorMsg()));

        if (splashAd.isReport) {
            // 上报广告错误
            AdReporter.reportError(splashAd.activity, 9, splashAd.posId, adError.getErrorMsg());
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (splashAd.listener != null) {
                    splashAd.listener.onError(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
    }
}
