/*
 * Shows a banner through the SDK's UnifiedBannerView, which loads and rotates ads by itself. The
 * constructor copies the slot settings, checks the activity and may hide the banner. Each loadAd
 * destroys the previous view, creates a new one bound to a BannerListener, fits it to the
 * container and starts loading. BannerListener passes clicks, closes, successes and errors to the
 * ADListener and reports them with type 0, while loadPending limits which load failures reach the
 * listener.
 */
package app.ad.custom;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.ABanner;
import com.umeng.analytics.provb.v.view.AdNativeBanner;

import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;
import app.ad.util.ReportUtil;

/**
 * qq banner 2.0
 */

public final class UnifiedBannerAd extends ABanner {


    /**
     * Slot id passed to the view and to every report call.
     */
    public String placementId;

    /**
     * True from each loadAd until the first success or the first error passed on; while it is
     * false, later failures reach the listener only when refresh is 0.
     */
    public boolean loadPending = true;

    public UnifiedBannerAd(Activity activity, boolean autoShow, String target, ADListener listener, AdSlot2 slot) {
        try {
            placementId = "";

            // Clears any leftover view before setup; a failure here does not stop construction.
            try {
                releaseBanner();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            this.slot = slot;
            this.activity = activity;
            this.autoShow = autoShow;
            this.target = target;
            this.listener = listener;
            isReport = ADShow.isRt(activity);
            placementId = this.slot.placementId;
            super.showClose = this.slot.closeFlag == 1;
            // Without a valid activity, the listener gets error -1 and the constructor throws, so
            // no instance is returned.
            if (!ReportUtil.isActivityValid(this.activity)) {
                if (this.listener != null) {
                    this.listener.onError(new com.umeng.analytics.provb.h.ADError(-1, "Activity is not running"));
                }
                java.lang.Exception e = new java.lang.Exception("Activity is not running");
                ReportUtil.logError("ad", "adbanner.precondition", e);
                throw e;
            }
            try {
                // A banner created with autoShow false starts hidden; if that step fails, any view
                // is released and construction fails with a new exception.
                if (!this.autoShow) {
                    setVisible(false);
                }
            } catch (java.lang.Exception e) {
                ReportUtil.logError("ad", "init", e);

                if (this.bannerView != null) {
                    releaseBanner();
                }

                throw new java.lang.Exception("初始化失败");
            }
        } catch (Throwable thrown) {
            // Rethrows the original checked exception without a throws clause on the constructor.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns off the view's own refresh before destroying it, and then empties the container.
     */
    public final void releaseBanner() {
        if (this.bannerView != null && (this.bannerView instanceof UnifiedBannerView)) {
            ((UnifiedBannerView) this.bannerView).setRefresh(0);
            ((UnifiedBannerView) this.bannerView).destroy();
        }

        if (this.bannerContainer != null) {
            this.bannerContainer.removeAllViews();
        }
    }

    @Override
    public void loadAd(ViewGroup bannerContainer) {
        // Each load sets loadPending again, so its first failure is passed to the listener.
        this.loadPending = true;
        this.bannerContainer = bannerContainer;
        if (bannerContainer == null) {
            java.lang.Exception e = new java.lang.Exception("广告位置容器不能为null");
            ReportUtil.logError("ad", "adbanner.precondition", e);
            if (this.listener != null) {
                this.listener.onError(new com.umeng.analytics.provb.h.ADError(-1, e.getMessage()));
            }
            return;
        }
        // Height defaults to 50dp in pixels unless the container's layout height is positive. For
        // example, 120 px is used as it is, while MATCH_PARENT or WRAP_CONTENT keeps 50dp.
        this.defaultHeight = ReportUtil.dpToPx(this.activity, 50.0f);
        if (this.bannerContainer != null) {
            int height = this.bannerContainer.getLayoutParams().height;
            if (height > 0) {
                this.defaultHeight = height;
            }
        }
        // Any earlier view is stopped and destroyed and the container is emptied, so only the new
        // view is shown.
        if (this.bannerView != null && (this.bannerView instanceof UnifiedBannerView)) {
            ((UnifiedBannerView) this.bannerView).setRefresh(0);
            ((UnifiedBannerView) this.bannerView).destroy();
        }
        if (bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
        }
        // A new view is created for every load and takes the current refresh seconds; it is added
        // at full width (-1, MATCH_PARENT) and at defaultHeight.
        UnifiedBannerView unifiedBannerView = new UnifiedBannerView(this.activity, this.placementId, new BannerListener());
        unifiedBannerView.setRefresh(this.refresh);
        this.bannerView = unifiedBannerView;
        bannerContainer.addView(this.bannerView, new ViewGroup.LayoutParams(-1, this.defaultHeight));
        // If defaultBgColor cannot be parsed, the error is ignored and the view keeps its own
        // background.
        try {
            this.bannerView.setBackgroundColor(Color.parseColor(this.defaultBgColor));
        } catch (java.lang.Exception e2) {
        }
        // The request is reported with type 0 before loadAD starts.
        if (this.isReport) {
            AdReporter.reportRequest(this.activity, 0, this.placementId);
        }
        unifiedBannerView.loadAD();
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
    public void setBackgroupColor(String backgroupColor) {
        if (ReportUtil.isEmptyString(backgroupColor)) {
            backgroupColor = "#00000000";
        }
        this.defaultBgColor = backgroupColor;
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
        // Refresh is clamped: 0 stays 0, 1 to 29 and negative values become 30, and anything above
        // 120 becomes 120. The result goes straight to the SDK view, which rotates ads by itself.
        if (this.refresh < 30 && this.refresh != 0) {
            this.refresh = 30;
        }
        if (this.refresh > 120) {
            this.refresh = 120;
        }
        if (this.bannerView != null && (this.bannerView instanceof UnifiedBannerView)) {
            ((UnifiedBannerView) this.bannerView).setRefresh(this.refresh);
        }
    }

    @Override
    public void setShowClose(boolean showClose) {
        // Only the flag is stored; no close button is changed here.
        this.showClose = showClose;
        if (this.bannerView != null) {
        }
    }

    @Override
    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
        // loadAd stores a UnifiedBannerView, so after a load the style setters only record the
        // value; it is applied only when bannerView is an AdNativeBanner.
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setSubtitleColor(subtitleColor);
        }
    }

    @Override
    public void setSubtitleFontSize(float subtitleFontSize) {
        this.subtitleFontSize = subtitleFontSize;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setSubtitleFontSize(subtitleFontSize);
        }
    }

    @Override
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setTitleColor(titleColor);
        }
    }

    @Override
    public void setTitleFontSize(float titleFontSize) {
        this.titleFontSize = titleFontSize;
        if (this.bannerView != null && (this.bannerView instanceof AdNativeBanner)) {
            ((AdNativeBanner) this.bannerView).setTitleFontSize(titleFontSize);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.autoShow = visible;
        // Only showing is reported, with type 0; the container switches between VISIBLE and GONE.
        if (this.isReport && this.autoShow) {
            AdReporter.reportVisible(this.activity, 1, 0, this.placementId);
        }
        if (this.bannerContainer != null) {
            this.bannerContainer.setVisibility(this.autoShow ? 0 : 8);
        }
    }

    // 不声明受检异常而直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Receives SDK callbacks for the view created in loadAd; exposure, leaving the app and overlay
     * events do nothing.
     */
    public final class BannerListener implements UnifiedBannerADListener {
        @Override
        public void onADClicked() {
            if (listener != null) {
                listener.onClicked();
            }
            if (isReport) {
                AdReporter.reportClick(activity, 0, placementId);
            }
        }

        @Override
        public void onADClosed() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADReceive() {
            // A success ends the pending state, so later failures are passed on only when refresh
            // is 0.
            loadPending = false;
            if (isReport) {
                AdReporter.reportSuccess(activity, 0, placementId);
            }
            // onSuccess and auto-showing happen only when both a listener and a view exist; with
            // autoShow true, setVisible(true) also reports the banner as visible.
            if (listener != null && bannerView != null) {
                listener.onSuccess();
                if (autoShow) {
                    setVisible(true);
                }
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onNoAD(AdError error) {
            if (isReport) {
                AdReporter.reportError(activity, 0, placementId, error.getErrorMsg());
            }
            ReportUtil.logError("ad", "adbanner.onNoAD", new java.lang.Exception(error.getErrorCode() + "," + error.getErrorMsg()));
            // With refresh 30, a failure before any success is passed to the listener and clears
            // loadPending, while a failure after a success is only reported and logged. With
            // refresh 0, every failure is passed on.
            if (listener != null && (loadPending || refresh == 0)) {
                loadPending = false;
                listener.onError(new com.umeng.analytics.provb.h.ADError(error.getErrorCode(), error.getErrorMsg()));
            }
        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }
    }
}
