/*
 * Handles the SDK's unified native ad callbacks for a NativeFeedBanner. It picks the first
 * non-video ad, renders it as a banner view inside a NativeAdContainer and schedules the next
 * refresh on the banner's refreshHandler. Failures on the first load, or when refresh is 0, are
 * reported to the listener. Later no-ad results retry through refreshTask after 30 seconds, and an
 * all-video result reloads at once. Rendering and scheduling run as one task posted to
 * refreshHandler. Each path removes pending refreshTask callbacks before posting, so only one
 * refresh is queued.
 */
package app.ad.custom;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.v.view.AdNativeBanner;

import app.ad.util.ReportUtil;
import app.ad.report.AdReporter;
import ads.sdk.core.util.res.ResourceFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告监听器
 */
public final class NativeUnifiedListener implements NativeADUnifiedListener {
    /**
     * 外部类
     */
    public final NativeFeedBanner banner;

    @Override
    public void onNoAD(AdError adError) {
        ReportUtil.logInfo("ad", "原生自渲染onNoAD:" + adError.getErrorCode() + ";" + adError.getErrorMsg());
        // Any queued refresh is cancelled first, so at most one is pending after the branch below.
        banner.refreshHandler.removeCallbacks(banner.refreshTask);
        if (banner.isReport) {
            AdReporter.reportError(banner.activity, 10, banner.placementId, adError.getErrorMsg());
        }

        try {
            // firstLoad or a refresh of 0 means no retry will follow, so the listener gets error
            // -1 and firstLoad is cleared. Otherwise a retry is queued for 30 s with no listener
            // call.
            if (banner.listener != null && (banner.firstLoad || banner.refresh == 0)) {
                ReportUtil.logInfo("ad", "没有原生自渲染");
                NativeFeedBanner.clearFirstLoad(banner);
                //告诉开发者广告加载失败
                banner.listener.onError(new ADError(-1, "没有取到原生自渲染"));
            } else {

                Handler anHandler = banner.refreshHandler;
                anHandler.postDelayed(banner.refreshTask, 30000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reporting fails, the listener gets the SDK's own code and message instead of -1.
            if (banner.listener != null && banner.activity != null) {
                banner.listener.onError(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // An empty result is treated as a silent miss: a retry is queued after 30000 ms, with no
        // listener call even on the first load.
        if (list == null || list.size() == 0) {
            try {
                Handler anHandler = banner.refreshHandler;
                anHandler.removeCallbacks(banner.refreshTask);
                //30秒以后刷新数据
                anHandler.postDelayed(banner.refreshTask, 30000);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        //找到第一个非视频(类型2)的广告
        for (int i = 0; i < list.size(); i++) {
            // Following the comment above, pattern type 2 is skipped as video, and the first other
            // entry wins.
            if (list.get(i).getAdPatternType() != 2) {
                banner.adData = list.get(i);
                break;
            }
        }
        //没有原生自渲染，说明全都是视频广告
        if (banner.adData == null) {
            try {
                Handler anHandler = banner.refreshHandler;
                anHandler.removeCallbacks(banner.refreshTask);
                if (banner.listener != null && (banner.firstLoad || banner.refresh == 0)) {
                    ReportUtil.logInfo("ad", "没有取到原生自渲染(video)");
                    NativeFeedBanner.clearFirstLoad(banner);
                    //告诉开发者广告加载失败
                    banner.listener.onError(new ADError(-1, "没有取到原生自渲染(video)"));
                } else {
                    // Later all-video results request a new batch of adCount ads straight away
                    // instead of waiting.
                    banner.nativeAd.loadData(banner.adCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        //不是第一次加载
        banner.firstLoad = false;
        if (banner.isReport) {
            AdReporter.reportLoad(banner.activity, 10, banner.placementId);
        }
        // Rendering runs on refreshHandler's thread, not on the thread of the SDK callback.
        banner.refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                if (banner.bannerContainer != null) {
                    banner.bannerContainer.removeAllViews();
                }
                //用于装广告图片地址
                ArrayList<String> lstImg = new ArrayList<>();

                //单图
                if (!ReportUtil.isEmptyString(banner.adData.getIconUrl())) {
                    lstImg.add(banner.adData.getIconUrl());
                } else if (!ReportUtil.isEmptyString(banner.adData.getImgUrl())) {
                    lstImg.add(banner.adData.getImgUrl());
                } else {
                    //多图
                    lstImg.addAll(banner.adData.getImgList());
                }
                //广告自渲染容器
                NativeAdContainer adcontainer = new NativeAdContainer(banner.activity);
                //准备开始渲染广告样式实体
                AdNativeBanner abanner = new AdNativeBanner(banner.activity);
                abanner.setHeight(banner.defaultHeight);
                //显示广告图片
                abanner.setImages(lstImg);
                //显示广告标题
                abanner.setTitle(banner.adData.getTitle());
                //显示广告描述
                abanner.setText(banner.adData.getDesc());
                //设置标题字体大小
                abanner.setTitleFontSize(banner.titleFontSize);
                //设置描述字体大小
                abanner.setSubtitleFontSize(banner.subtitleFontSize);
                //设置标题字体颜色
                abanner.setTitleColor(banner.titleColor);
                //设置描述字体颜色
                abanner.setSubtitleColor(banner.subtitleColor);
                // When showClose is false, the button is hidden and its click listener is cleared.
                abanner.closeButton.setVisibility(banner.showClose ? View.VISIBLE : View.GONE);
                abanner.closeButton.setOnClickListener(banner.showClose ? banner.new CloseClickListener(abanner, banner.adData) : null);
                try {
                    // The background drawable is looked up by the name in defaultBgImage. A lookup
                    // or set failure is printed and rendering continues.
                    int bgResId = ResourceFinder.from(banner.activity).getIdentifier(ResourceFinder.defPackage, banner.defaultBgImage, "drawable");
                    abanner.bigImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    //设置广告大图背景
                    abanner.setBigImage(bgResId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //声明需要交互的view的集合
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(abanner);
                //将显示广告样式的视图添加到NativeAdContainer中
                adcontainer.addView(abanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //广告和与广告交互的元素绑定。
                banner.adData.bindAdToView(banner.activity, adcontainer, null, clickableViews);
                banner.adData.setNativeAdEventListener(banner.adEventListener);
                banner.bannerView = adcontainer;
                try {
                    // An unparsable colour string is ignored and the container's background is
                    // left unchanged.
                    adcontainer.setBackgroundColor(Color.parseColor(banner.defaultBgColor));
                } catch (Exception e) {

                }
                // The height comes from defaultHeight, and the width fills the banner container.
                banner.bannerContainer.addView(adcontainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banner.defaultHeight));
                //按刷新间隔(秒)刷新数据
                Handler anHandler = banner.refreshHandler;
                anHandler.removeCallbacks(banner.refreshTask);
                // refresh is in seconds, so 30 becomes a 30000 ms delay. A value of 0 or less
                // schedules no automatic refresh.
                if (banner.refresh > 0) {
                    anHandler.postDelayed(banner.refreshTask, banner.refresh * 1000);
                }
                if (banner.listener != null && banner.activity != null) {
                    banner.listener.onSuccess();
                }
                // With autoShow, the banner becomes visible right after success is reported.
                if (banner.autoShow) {
                    banner.setVisible(true);
                }
            }
        });
    }

    public NativeUnifiedListener(NativeFeedBanner banner) {
        this.banner = banner;
    }
}
