/*
 * Shows a banner backed by a NativeUnifiedAD and asks for it again on a timer while the app stays
 * in the foreground. The constructor builds the handler, the event listener and the refresh task,
 * checks the activity, and creates the ad with a NativeUnifiedListener bound to this instance.
 * loadAd then sizes the container and asks for adCount ads. refreshTask checks process importance
 * on a new thread and sends 1, 0 or -1 to refreshHandler, which either loads again or re-posts
 * refreshTask after refresh seconds. onADError re-posts refreshTask after a fixed delay for some
 * error codes and passes the others to the listener.
 */
package app.ad.custom;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.ABanner;
import com.umeng.analytics.provb.v.view.AdNativeBanner;

import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;
import app.ad.util.ReportUtil;

/**
 * 基于 NativeUnifiedAD 的原生 banner
 */

public final class NativeFeedBanner extends ABanner {

    /**
     * Slot id used in every report call; it starts empty and is copied from the slot in the
     * constructor.
     */
    public String placementId;
    public NativeUnifiedADData adData;
    /**
     * Number of ads asked for in each loadData call; it is set to 1 here.
     */
    public int adCount;
    /**
     * Set true by the constructor and by each loadAd, and cleared only through clearFirstLoad.
     */
    public boolean firstLoad;
    /**
     * Created with no explicit looper, so it uses the constructing thread's looper, and messages
     * sent from refreshTask's worker thread are handled on that thread.
     */
    public Handler refreshHandler;
    public NativeADEventListener adEventListener;
    /**
     * Posted with a delay by the handler, onADError and setRefresh; each of these removes any
     * pending copy before posting.
     */
    public Runnable refreshTask;
    /**
     * Created only in the constructor; loadAd and the handler skip loading while it is null.
     */
    public NativeUnifiedAD nativeAd;


    public NativeFeedBanner(Activity activity, boolean autoShow, String target, ADListener listener, AdSlot2 slot) {
        try {
            this.placementId = "";
            this.adData = null;
            this.adCount = 1;
            this.firstLoad = true;
            this.refreshHandler = new Handler(){
                // 1: 前台，重新拉取广告；0 / -1: 后台或检查出错，稍后再试
                @Override
                public void handleMessage(Message msg) {
                    // what 1 means foreground and loads now; 0 means background and -1 means the
                    // check failed, and both of these only schedule the next check.
                    switch (msg.what) {
                        case 1:
                            // If the activity is no longer valid, nothing loads and nothing is
                            // re-posted, so the loop stops here.
                            if (NativeFeedBanner.this.nativeAd != null && ReportUtil.isActivityValid(NativeFeedBanner.this.activity)) {
                                NativeFeedBanner.this.nativeAd.loadData(NativeFeedBanner.this.adCount);
                                return;
                            }
                            return;
                        case 0:
                        case -1:
                            // Rescheduling only happens when the current view is not a
                            // UnifiedBannerView; with refresh 45, refreshTask runs again after
                            // 45000 ms, and with refresh 0 the loop ends.
                            if (NativeFeedBanner.this.bannerView == null || !(NativeFeedBanner.this.bannerView instanceof UnifiedBannerView)) {
                                try {
                                    NativeFeedBanner.this.refreshHandler.removeCallbacks(NativeFeedBanner.this.refreshTask);
                                    if (NativeFeedBanner.this.refresh > 0) {
                                        NativeFeedBanner.this.refreshHandler.postDelayed(NativeFeedBanner.this.refreshTask, (long) (NativeFeedBanner.this.refresh * 1000));
                                        return;
                                    }
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            return;

                        default:
                            return;
                    }
                }

            };
            // Callbacks for the loaded native ad data; exposure and status changes do nothing.
            this.adEventListener =  new NativeADEventListener() {

                @Override
                public void onADExposed() {
                }

                @Override
                public void onADClicked() {
                    // The click goes to the listener first and is then reported with type 10.
                    if (NativeFeedBanner.this.listener != null) {
                        NativeFeedBanner.this.listener.onClicked();
                    }
                    if (NativeFeedBanner.this.isReport) {
                        AdReporter.reportClick(NativeFeedBanner.this.activity, 10, NativeFeedBanner.this.placementId);
                    }
                }

                @Override
                public void onADError(AdError adError) {
                    long delay;
                    // The pending refresh is dropped first, so only the delay chosen below
                    // applies.
                    NativeFeedBanner.this.refreshHandler.removeCallbacks(NativeFeedBanner.this.refreshTask);
                    if (NativeFeedBanner.this.isReport) {
                        AdReporter.reportError(NativeFeedBanner.this.activity, 10, NativeFeedBanner.this.placementId, adError.getErrorMsg());
                    }
                    // Codes 3001, 3003 and 5004 retry after 30000 ms, 5005 after 1800000 ms (30
                    // minutes) and 5009 after 60000 ms. Any other code goes to the listener as an
                    // ADError, and no retry is scheduled, so the refresh loop stops.
                    switch (adError.getErrorCode()) {
                        case 3001:
                        case 3003:
                        case 5004:
                            delay = 30000;
                            break;
                        case 5005:
                            delay = 1800000;
                            break;
                        case 5009:
                            delay = 60000;
                            break;
                        default:
                            if (NativeFeedBanner.this.listener != null && NativeFeedBanner.this.activity != null) {
                                NativeFeedBanner.this.listener.onError(new com.umeng.analytics.provb.h.ADError(adError.getErrorCode(), adError.getErrorMsg()));
                                return;
                            }
                            return;
                    }
                    try {
                        NativeFeedBanner.this.refreshHandler.postDelayed(NativeFeedBanner.this.refreshTask, delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onADStatusChanged() {
                }
            };
            this.refreshTask = new Runnable() {

                // 检查应用是否在前台，并把结果发给 refreshHandler
                @Override
                public void run() {
                    // isDestroyed ends true when the activity is null or finishing, or on API 17
                    // and above when isDestroyed() returns true. For example, a live activity on
                    // API 16 gives false.
                    boolean isDestroyed = true;
                    boolean isFinishing = NativeFeedBanner.this.activity == null || NativeFeedBanner.this.activity.isFinishing();
                    if (isFinishing || Build.VERSION.SDK_INT < 17 || !NativeFeedBanner.this.activity.isDestroyed()) {
                        isDestroyed = isFinishing;
                    }
                    // The process check runs on a new thread and reports only through
                    // sendEmptyMessage, so the load itself happens on refreshHandler's thread.
                    if (!(NativeFeedBanner.this.nativeAd == null || isDestroyed)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) NativeFeedBanner.this.activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                                        if (appProcess.processName.equals(NativeFeedBanner.this.activity.getPackageName())) {
                                            // 100 and 200 are RunningAppProcessInfo's
                                            // IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE; any
                                            // other importance counts as background. If no process
                                            // matches the package name, no message is sent and the
                                            // loop stops.
                                            if (appProcess.importance == 100 || appProcess.importance == 200) {
                                                NativeFeedBanner.this.refreshHandler.sendEmptyMessage(1);
                                                ReportUtil.logByMode("ad", "loop banner FOREGROUND");
                                                return;
                                            }
                                            NativeFeedBanner.this.refreshHandler.sendEmptyMessage(0);
                                            ReportUtil.logByMode("ad", "loop banner BACKGROUND");
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure, including a null process list, is sent as -1
                                    // and is handled like background.
                                    NativeFeedBanner.this.refreshHandler.sendEmptyMessage(-1);
                                    ReportUtil.logByMode("ad", "loop banner err:" + e);
                                }
                            }
                        }).start();
                    }
                }
            };
            // Clears any leftover view and pending refresh before the fields are set; a failure
            // here does not stop construction.
            try {
                this.releaseBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.slot = slot;
            this.activity = activity;
            this.autoShow = autoShow;
            this.target = target;
            this.listener = listener;
            this.isReport = ADShow.isRt(activity);
            this.placementId = this.slot.placementId;
            // closeFlag 1 turns the close button on, and any other value turns it off.
            super.showClose = this.slot.closeFlag == 1;
            // Without a valid activity, the listener gets error -1 and the constructor throws, so
            // no instance is returned.
            if (ReportUtil.isActivityValid(this.activity)) {
                this.nativeAd = new NativeUnifiedAD(this.activity, this.slot.placementId, new NativeUnifiedListener(this));
                return;
            }
            if (this.listener != null) {
                this.listener.onError(new com.umeng.analytics.provb.h.ADError(-1, "Activity is not running"));
            }
            java.lang.Exception e = new java.lang.Exception("Activity is not running");
            ReportUtil.logError("ad", "adbanner.precondition", e);
            throw e;
        } catch (Throwable thrown) {
            // Rethrows the checked exception unchanged, without a throws clause on the
            // constructor.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Static helper that clears firstLoad on the given banner; it always returns false.
     */
    public static boolean clearFirstLoad(NativeFeedBanner banner) {
        banner.firstLoad = false;
        return false;
    }

    /**
     * Stops the refresh loop, turns off a UnifiedBannerView's own refresh before destroying it,
     * and then empties the container.
     */
    public final void releaseBanner() {
        if (this.refreshHandler != null) {
            this.refreshHandler.removeCallbacks(this.refreshTask);
        }
        if (this.bannerView != null && (this.bannerView instanceof UnifiedBannerView)) {
            ((UnifiedBannerView) this.bannerView).setRefresh(0);
            ((UnifiedBannerView) this.bannerView).destroy();
        }
        if (this.bannerContainer != null) {
            this.bannerContainer.removeAllViews();
        }
    }

    @Override
    public void loadAd(ViewGroup adContainer) {
        // Removes a pending refresh, so this call is the only load started from this class.
        if (this.refreshHandler != null) {
            this.refreshHandler.removeCallbacks(this.refreshTask);
        }
        this.bannerContainer = adContainer;
        this.firstLoad = true;
        // A null container is passed to the listener as error -1, and nothing is requested.
        if (adContainer == null) {
            java.lang.Exception e = new java.lang.Exception("广告位置容器不能为null");
            ReportUtil.logError("ad", "adbanner.precondition", e);
            if (this.listener != null) {
                this.listener.onError(new com.umeng.analytics.provb.h.ADError(-1, e.getMessage()));
            }
            return;
        }
        // Height defaults to 50dp in pixels and is replaced by the container's layout height only
        // when that is positive. For example, 150 px stays 150, while MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) keeps the 50dp value.
        this.defaultHeight = ReportUtil.dpToPx(this.activity, 50.0f);
        if (this.bannerContainer != null) {
            int h = this.bannerContainer.getLayoutParams().height;
            if (h > 0) {
                this.defaultHeight = h;
            }
        }
        // The request is reported with type 10 before loadData; if nativeAd is missing, the
        // listener gets error -1 instead.
        if (this.nativeAd != null) {
            if (this.isReport) {
                AdReporter.reportRequest(this.activity, 10, this.placementId);
            }
            this.nativeAd.loadData(this.adCount);
        } else if (this.listener != null) {
            this.listener.onError(new com.umeng.analytics.provb.h.ADError(-1, "未创建对象"));
        }
    }

    @Override
    public void removeBanner() {
        try {
            releaseBanner();
        } catch (java.lang.Exception e) {
            ReportUtil.logError("ad", "remove banner", e);
        }
    }

    @Override
    public void setBackgroupColor(String color) {
        // An empty color falls back to fully transparent. A color that cannot be parsed is still
        // stored, but the IllegalArgumentException from parseColor is swallowed and the view's
        // color does not change.
        if (ReportUtil.isEmptyString(color)) {
            color = "#00000000";
        }
        this.defaultBgColor = color;
        if (this.bannerView != null) {
            try {
                this.bannerView.setBackgroundColor(Color.parseColor(this.defaultBgColor));
            } catch (java.lang.Exception e) {
            }
        }
    }

    @Override
    public void setRefresh(int refresh) {
        this.refresh = refresh;
        // Refresh is in seconds and is clamped: 0 stays 0 and turns refresh off, 1 to 29 and
        // negative values become 30, and anything above 120 becomes 120. For example, 10 gives 30
        // and 200 gives 120.
        if (this.refresh < 30 && this.refresh != 0) {
            this.refresh = 30;
        }
        if (this.refresh > 120) {
            this.refresh = 120;
        }
        // The loop restarts from now only once a view exists; before that, the value is only
        // stored.
        if (this.bannerView != null) {
            this.refreshHandler.removeCallbacks(this.refreshTask);
            if (this.refresh > 0) {
                this.refreshHandler.postDelayed(this.refreshTask, (long) (this.refresh * 1000));
            }
        }
    }

    @Override
    public void setShowClose(boolean show) {
        this.showClose = show;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. If the view is not an AdNativeBanner,
        // the cast throws; the error is logged and the button stays as it was.
        if (this.bannerView != null) {
            try {
                ((AdNativeBanner) this.bannerView).closeButton.setVisibility(this.showClose ? 0 : 8);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                ReportUtil.logError("ad", "banner setShowClose:", e);
            }
        }
    }

    @Override
    public void setSubtitleColor(String color) {
        // Style setters store the value for later use and apply it at once only to an
        // AdNativeBanner view.
        this.subtitleColor = color;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setSubtitleColor(color);
        }
    }

    @Override
    public void setSubtitleFontSize(float size) {
        this.subtitleFontSize = size;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setSubtitleFontSize(size);
        }
    }

    @Override
    public void setTitleColor(String color) {
        this.titleColor = color;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setTitleColor(color);
        }
    }

    @Override
    public void setTitleFontSize(float size) {
        this.titleFontSize = size;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setTitleFontSize(size);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.autoShow = visible;
        // Only showing is reported, with type 10; the container switches between VISIBLE and GONE.
        if (this.isReport && this.autoShow) {
            AdReporter.reportVisible(this.activity, 1, 10, this.slot.placementId);
        }
        if (this.bannerContainer != null) {
            this.bannerContainer.setVisibility(this.autoShow ? 0 : 8);
        }
    }

    // 不声明受检异常而直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause, and the erased cast rethrows the original throwable as it is.
        throw (T) thrown;
    }

    /**
     * 关闭点击
     */
    public final class CloseClickListener implements View.OnClickListener {

        /**
         * Both arguments are ignored; the click listener acts only on the enclosing banner.
         */
        public CloseClickListener(ViewGroup viewGroup, NativeUnifiedADData nativeUnifiedADData) {

        }

        @Override
        public void onClick(View v) {
            // The listener gets onClose before the view is released; if either step throws, the
            // error is logged and release is tried once more.
            try {
                if (NativeFeedBanner.this.listener != null) {
                    NativeFeedBanner.this.listener.onClose();
                }
                NativeFeedBanner.this.releaseBanner();
            } catch (java.lang.Exception e) {
                ReportUtil.logError("ad", "adnativecustombanner.closedClick", e);
                try {
                    NativeFeedBanner.this.releaseBanner();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

}
