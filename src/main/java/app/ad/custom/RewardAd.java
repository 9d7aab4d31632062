/*
 * Loads and shows rewarded video ads through the SDK's RewardVideoAD, falling back through a
 * dash-separated list of ids from the slot. parseAdIds resets posId to the first id, and
 * loadRewardAd creates a fresh loader for posId. RewardVideoCallback marks the ad as loaded, may
 * show it, and on error moves on to the next id. loadAd and showAd reuse a loaded ad only while it
 * is unshown and more than a second from expiry, and loadAd otherwise fetches again. loaded, posId
 * and adIds are shared by these methods and the callback.
 */
package app.ad.custom;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADRewardListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.AReward;

import app.ad.util.ReportUtil;
import app.ad.slot.AdSlot2;
import app.ad.report.AdReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RewardAd extends AReward {
	/**
	 * Current loader; loadRewardAd replaces it on every call.
	 */
	public RewardVideoAD rewardAd;
    /**
     * loaded is set by onADLoad and cleared when a new loader is created; cached is set by
     * onVideoCached and not read in this class.
     */
    public boolean loaded, cached;

    public String posId = "";

    /**
     * Remaining candidate ids. onError removes failed ones, and parseAdIds rebuilds the list from
     * the slot.
     */
    public List<String> adIds;

    /**
     * Reuses a loaded ad, showing it only with autoShow, while it is unshown and its expiry is
     * more than 1000 ms away on the elapsedRealtime clock. Anything else restarts from the first
     * id, and an invalid Activity sends code -1 to the listener with no load.
     */
    @Override
    public final void loadAd() {
        boolean b = this.autoShow;
        if (ReportUtil.isActivityValid(activity)) {
            if (loaded && rewardAd != null && !rewardAd.hasShown() && SystemClock.elapsedRealtime() < (rewardAd.getExpireTimestamp() - 1000)) {
                if (b) {
                    rewardAd.showAD();
                    reportShow();
                }
            } else {
                parseAdIds();
                loadRewardAd();
            }
        } else {
            if (isReport) AdReporter.reportError(activity, 8, posId, "Activity is not running");
            if (listener != null)
                listener.onError(new ADError(-1, "Activity is not running"));
        }
    }

    @Override
    public final boolean showAd() {
        if (ReportUtil.isActivityValid(activity)) {
            if (rewardAd != null && loaded && !rewardAd.hasShown() && SystemClock.elapsedRealtime() < (rewardAd.getExpireTimestamp() - 1000)) {
                rewardAd.showAD();
                reportShow();
                return true;
            }
        } else {
            ReportUtil.logError("ad", "adreward.show", new Exception("Activity is not running"));
            if (isReport)
                AdReporter.reportError(activity, 8, posId, "show -> Activity is not running");
        }
        return false;
    }

    /**
     * An empty slot id only notifies the listener, and construction continues. An invalid Activity
     * notifies, logs and throws, so no instance is returned. posId stays empty until parseAdIds,
     * which the constructor calls only with autoShow.
     */
    public RewardAd(Activity activity, boolean autoShow, String mod, ADRewardListener listener, AdSlot2 mAdSlot) {
        this.slot = mAdSlot;

        this.activity = activity;
        this.listener = listener;
        this.autoShow = autoShow;
        this.target = mod;

        if (ReportUtil.isActivityValid(activity)) {
            String adId = this.slot.adId;

            if (adId == null || adId.length() == 0) {
                ReportUtil.logInfo("ad", "激励广告ID空");

                if (this.listener != null)
                    this.listener.onError(new ADError(-1, "激励广告ID空"));
            }

            isReport = ADShow.isRt(activity);

            if (this.autoShow) {
                parseAdIds();
            }
        } else {
            if (this.listener != null)
                this.listener.onError(new ADError(-1, "Activity is not running"));

            Exception ex = new Exception("Activity is not running");
            ReportUtil.logError("ad", "adreward.precondition", ex);
            throw sneakyThrow(ex);
        }
    }

    /**
     * Builds a new loader for the current posId and clears loaded, so showAd returns false until
     * this request loads.
     */
    public final void loadRewardAd() {
        this.rewardAd = new RewardVideoAD(activity, posId, new RewardVideoCallback());
        this.loaded = false;
        if (isReport) AdReporter.reportRequest(activity, 8, posId);
        this.rewardAd.loadAD();
    }

    public final void reportShow() {
        if (isReport) {
            if (isReport) AdReporter.reportShow(activity, 1, 8, posId);
        }
    }

    /**
     * Splits the slot id on '-' into a mutable list, because onError removes entries from it, and
     * starts from the first entry: "A-B-C" gives [A, B, C] with posId A. An empty id leaves posId
     * empty and adIds null, which ends fallback in onError.
     */
    public final void parseAdIds() {
        posId = "";
        String s1 = slot.adId;
        if (!TextUtils.isEmpty(s1)) {
            String[] s = s1.split("-");
            adIds = new ArrayList<>(Arrays.asList(s));
            posId = adIds.get(0);
        } else {
            adIds = null;
            ReportUtil.logError("ad", "激励视频广告ID空", new Exception("1->8-> null"));
        }
    }

    public final class RewardVideoCallback implements RewardVideoADListener {
        public RewardVideoCallback() {

        }

        @Override
        public final void onADExpose() {
            ReportUtil.logByMode("ad", "激励广告曝光");
        }

        @Override
        public final void onADShow() {
            ReportUtil.logByMode("ad", "激励广告显示");
        }

        /**
         * Shows at once when autoShow is set, then reports success; otherwise the caller shows the
         * ad later through showAd or loadAd.
         */
        @Override
        public final void onADLoad() {
            loaded = true;
            if (isReport) AdReporter.reportLoaded(activity, 8, posId);

            if (autoShow && rewardAd != null && activity != null) {
                rewardAd.showAD();
                reportShow();
            }

            if (listener != null) listener.onSuccess();
        }

        @Override
        public final void onVideoCached() {
            cached = true;
        }

        @Override
        public final void onVideoComplete() {
            ReportUtil.logByMode("ad", "激励广告播放完成");
            if (listener != null) listener.onComplete();
        }

        @Override
        public final void onADClose() {
            if (listener != null) listener.onClose();
        }

        @Override
        public final void onADClick() {
            if (isReport) AdReporter.reportClick(activity, 8, posId);
        }

        @Override
        public final void onError(AdError adError) {
            // A failed id is removed from the list before the next one is tried, so indexOf
            // finds the current id even when it is repeated.
            String nextId = "";

            // The next id is the entry after posId, so [A, B, C] with posId A gives B. At the last
            // entry, or with no list, nextId stays empty and the failure is final.
            if (!TextUtils.isEmpty(posId) && adIds != null) {
                int index = adIds.indexOf(posId);
                if (index >= 0 && index < adIds.size() - 1) {
                    nextId = adIds.get(index + 1);
                }
            }

            if (TextUtils.isEmpty(nextId)) {
                ReportUtil.logError("ad", "adreward.onADError", adError == null ?
                        new Exception("曝光错误") :
                        new Exception(adError.getErrorCode() + "," + adError.getErrorMsg()));

                String errorMsg = adError == null ? "曝光错误" : adError.getErrorMsg();
                if (isReport)
                    AdReporter.reportError(activity, 8, posId, errorMsg);

                // The final error reaches the listener only when a loader and an Activity are
                // held.
                if (rewardAd != null && activity != null) {
                    if (listener != null)
                        listener.onError(new ADError(adError == null ? -1 : adError.getErrorCode(), errorMsg));
                }
            } else {
                ReportUtil.logError("ad", "adreward.onADError", adError == null ?
                        new Exception("曝光错误,next:" + posId) :
                        new Exception(adError.getErrorCode() + "," + adError.getErrorMsg() + ",next:" + posId));

                String errorMsg = adError == null ? "曝光错误" : adError.getErrorMsg();
                if (isReport)
                    AdReporter.reportError(activity, 8, posId, errorMsg);

                // The failed id is dropped before retrying, so [A, B, C] becomes [B, C] with posId
                // B, and a new request starts.
                adIds.remove(posId);
                posId = nextId;
                loadRewardAd();
            }
        }
    }

    /**
     * Uses the same reuse rule as loadAd(), but stores the new autoShow first so a later onADLoad
     * uses it. A shown or nearly expired ad triggers a fresh load from the first id.
     */
    @Override
    public final void loadAd(boolean autoShow) {
        this.autoShow = autoShow;
        if (ReportUtil.isActivityValid(activity)) {
            if (loaded && rewardAd != null) {
                if (!rewardAd.hasShown()) {
                    if (SystemClock.elapsedRealtime() < (rewardAd.getExpireTimestamp() - 1000)) {
                        if (this.autoShow) {
                            rewardAd.showAD();
                            reportShow();
                        }
                    } else {
                        parseAdIds();
                        loadRewardAd();
                    }
                } else {
                    parseAdIds();
                    loadRewardAd();
                }
            } else {
                parseAdIds();
                loadRewardAd();
            }
        } else {
            if (isReport) AdReporter.reportError(activity, 8, posId, "Activity is not running");
            if (listener != null)
                listener.onError(new ADError(-1, "Activity is not running"));
        }
    }

    /**
     * Treats the SDK expiry as elapsedRealtime-based, as the other checks do, and adds the
     * remaining interval to currentTimeMillis; 60,000 ms left gives now plus one minute. Returns
     * null until an ad has loaded.
     */
    @Override
    public final java.util.Date getExpireTimestamp() {
        if (rewardAd != null && loaded) {
            return new java.util.Date(System.currentTimeMillis() + (rewardAd.getExpireTimestamp() - SystemClock.elapsedRealtime()));
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the checked exception escape unchanged through the constructor's
        // throw.
        throw (T) thrown;
    }
}
